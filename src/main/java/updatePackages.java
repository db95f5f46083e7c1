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
    public updatePackages (String s1, String s, String p, LoadModule lms)
    {
	server = s1; serverURL = s; lm = lms; classPath = p;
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
		    int b1 = line.indexOf ("href=");
		    if (b1 > -1) {
			String s1 = line.substring (b1+6);
			String s2 = s1.substring (s1.indexOf (">") + 1);
			String s3 = s2.substring (0, s2.indexOf ("<"));
			System.out.println(s3);
			vClasses.addElement (s3);	
		    }
		}
	    }
	    br.close();
	}
	catch (Exception e) {System.out.println(e + " while makeListOfClasses");}
	String[] classes = new String[vClasses.size()];
	for (int i=0; i<vClasses.size(); i++) classes[i]=(String)vClasses.elementAt(i);
	return classes;
    }
    
    public void makeNewDirectory(String dirName) {
        System.out.println("make new directory: " + dirName);
	try {
	    if (!(new File(dirName).exists())) (new File(dirName)).mkdir();
	}
	catch(Exception e) {System.out.println("Cannot create " + dirName + " " + e);}
    }

    public void run()
    {
	lm.setPackageName("loading package " + packageName);

	makeNewDirectory(server);

	StringTokenizer st = new StringTokenizer(packageName, ".");
	String t1 = st.nextToken();
	String dirName = server + File.separator + t1;
	classURL = classURL + "/" + t1;
	makeNewDirectory(dirName);
		
	while (st.hasMoreTokens()) {
	    String t=st.nextToken();
	    dirName = dirName + File.separator + t;
	    classURL = classURL + "/" + t;
	    makeNewDirectory(dirName);
	}

        String[] classes=makeListOfClasses (classURL);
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

    public void uploadClass(String url1, String file1)
    {
        FileOutputStream fos = null;
        BufferedInputStream bis = null;

        try {
            System.out.println("url: " + url1);
            InputStream is = new URL(url1).openStream();
            bis = new BufferedInputStream(is);
            fos = new FileOutputStream(file1);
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
