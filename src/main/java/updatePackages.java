/*
 * Downloads a package's class files from a server directory listing into a local directory tree.
 * setPackageName must be called before run. run builds local folders server/part1/part2… alongside
 * the matching URL path, scrapes the listing for .class names, and copies each file whose name
 * resolves inside the target folder. Progress goes to LoadModule: the package label, each class
 * name and a progress bar.
 */
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class updatePackages implements Runnable
{
    String serverURL, classURL, classPath, server; 
    LoadModule lm;
    String packageName;
    public updatePackages (String server, String serverURL, String classPath, LoadModule lm)
    {
	this.server = server; this.serverURL = serverURL; this.lm = lm; this.classPath = classPath;
	// Plain concatenation; any separator must already be in serverURL or classPath.
	classURL = serverURL + classPath;
    } 

    public String[] makeListOfClasses(String classURL)
    {
	Vector vClasses = new Vector();
	String line = "";	   
	System.out.println("connect to " + classURL);
	try {
	    InputStream is = new URL(classURL).openStream();
	    InputStreamReader isr = new InputStreamReader (is);
	    BufferedReader br = new BufferedReader (isr);
	    while ((line = br.readLine ()) != null) {
		if (line.indexOf (".class") > -1) {
		    int hrefAt = line.indexOf ("href=");
		    if (hrefAt > -1) {
			// hrefAt+6 skips the five letters of href= plus the opening quote. The link text
			// between the next > and < is taken as the name, e.g. <a href="A.class">A.class</a>
			// gives A.class. A line with no < after the > throws, which ends the scan and keeps
			// the names found so far.
			String fromHref = line.substring (hrefAt+6);
			String fromText = fromHref.substring (fromHref.indexOf (">") + 1);
			String fileName = fromText.substring (0, fromText.indexOf ("<"));
			System.out.println(fileName);
			vClasses.addElement (fileName);	
		    }
		}
	    }
	    br.close();
	}
	catch (Exception e) {System.out.println(e + " while makeListOfClasses");}
	// A failed connection leaves the Vector empty, so an empty array is returned.
	String[] classes = new String[vClasses.size()];
	for (int i=0; i<vClasses.size(); i++) classes[i]=(String)vClasses.elementAt(i);
	return classes;
    }
    
    public void makeNewDirectory(String dirName) {
        System.out.println("make new directory: " + dirName);
	try {
	    // mkdir makes one level only, which is why run creates each parent first.
	    if (!(new File(dirName).exists())) (new File(dirName)).mkdir();
	}
	catch(Exception e) {System.out.println("Cannot create " + dirName + " " + e);}
    }

    public void run()
    {
	lm.setPackageName("loading package " + packageName);

	makeNewDirectory(server);

	// Example: server s and package a.b create s, s/a and s/a/b, and append /a/b to classURL.
	StringTokenizer st = new StringTokenizer(packageName, ".");
	String firstPart = st.nextToken();
	String dirName = server + File.separator + firstPart;
	// Extends the field itself, so a second run would start from the already extended URL.
	classURL = classURL + "/" + firstPart;
	makeNewDirectory(dirName);
		
	while (st.hasMoreTokens()) {
	    String part=st.nextToken();
	    dirName = dirName + File.separator + part;
	    classURL = classURL + "/" + part;
	    makeNewDirectory(dirName);
	}

        String[] classes=makeListOfClasses (classURL);
	// The bar takes one step per listed class; it is set to i after each class and to the full
	// count at the end.
	lm.setPBmaximum(classes.length);
	for (int i=0; i<classes.length; i++) {
	    lm.setClassName(classes[i]);
	    if (isInsideDirectory(dirName, classes[i])) {
		uploadClass(classURL + "/" + classes[i], 
                    dirName + File.separator + classes[i]);
	    }
	    else {
		System.out.println("skipping " + classes[i]);
	    }
	    lm.setPBvalue(i);
	}
	lm.setPackageName("package " + packageName + " updated");
	lm.setClassName(" ");
	lm.setPBvalue(classes.length);
    }
    public void setPackageName(String p) {packageName=p;}

    /**
     * Compares canonical paths, so a name like ../x.class that resolves outside dirName fails the
     * prefix test and is skipped. A path that cannot be resolved is skipped too.
     */
    private boolean isInsideDirectory(String dirName, String fileName) {
	try {
	    String base = new File(dirName).getCanonicalPath();
	    String target = new File(dirName, fileName).getCanonicalPath();
	    return target.startsWith(base + File.separator);
	}
	catch (IOException e) {
	    return false;
	}
    }

    /**
     * Copies one byte at a time. A failure midway leaves a partial file, and the finally block
     * still closes both streams.
     */
    public void uploadClass(String url, String file)
    {
        FileOutputStream fos = null;
        BufferedInputStream bis = null;

        try {
            System.out.println("url: " + url);
            InputStream is = new URL(url).openStream();
            bis = new BufferedInputStream(is);
            fos = new FileOutputStream(file);
            int sym;
            while ((sym = bis.read()) != -1) fos.write(sym);
        }
        catch (Exception e) {
            System.out.println(e + " while uploadClass");
        }
        finally
        {
            try {
		if (fos != null) fos.flush();
                if (fos != null) fos.close();
                if (bis != null) bis.close();
            }
            catch (Exception e) {System.out.println(e + "while finally");}

        }
    }
}
