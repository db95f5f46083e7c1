// Stand-in for the portal's master server: the XmlServer module, editing an application
// descriptor (AAD) file of the remote machine with the JDK's DOM.
package portal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import WebFlow.xml.XmlServerPOA;

/**
 * An application holds hosts (installed "Yes" or not); a host holds a command (dir + exec),
 * arguments, switches, input and output files.
 */
class XmlServerImpl extends XmlServerPOA {
    private Document doc;

    public void test() {
        System.out.println("XmlServer tested");
    }

    private static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return f.newDocumentBuilder();
    }

    public boolean instantiateParser(String file) {
        try {
            doc = builder().parse(StandIn.file(file));
            strip(doc.getDocumentElement());
            return true;
        } catch (Exception e) {
            System.out.println("XmlServer cannot read " + file + ": " + e);
            return false;
        }
    }

    /** Drops the layout white space, so that saving indents the file afresh. */
    private static void strip(Node node) {
        for (Node c = node.getFirstChild(), next; c != null; c = next) {
            next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().trim().isEmpty()) node.removeChild(c);
            else strip(c);
        }
    }

    public boolean newAAD(String xmlFile, String dtdFile) {
        try {
            org.w3c.dom.DOMImplementation dom = builder().getDOMImplementation();
            doc = dom.createDocument(null, "AAD", dom.createDocumentType("AAD", null, dtdFile));
            return true;
        } catch (Exception e) {
            System.out.println("XmlServer cannot start " + xmlFile + ": " + e);
            return false;
        }
    }

    public void SaveAsXml(String file) {
        try {
            File f = StandIn.file(file);
            f.getParentFile().mkdirs();
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            if (doc.getDoctype() != null) t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doc.getDoctype().getSystemId());
            t.transform(new DOMSource(doc), new StreamResult(f));
        } catch (Exception e) {
            throw StandIn.fail(e);
        }
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        if (parent == null) return list;
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeName().equals(tag)) list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static Element child(Element parent, String tag, String name) {
        for (Element e : children(parent, tag)) {
            if (e.getAttribute("name").equals(name)) return e;
        }
        return null;
    }

    private Element add(Element parent, String tag, String... attributes) {
        Element e = doc.createElement(tag);
        for (int i = 0; i < attributes.length; i += 2) e.setAttribute(attributes[i], attributes[i + 1]);
        parent.appendChild(e);
        return e;
    }

    private static void remove(Element e) {
        if (e != null) e.getParentNode().removeChild(e);
    }

    private Element application(String app) {
        return child(doc.getDocumentElement(), "application", app);
    }

    private Element host(String app, String host) {
        return child(application(app), "host", host);
    }

    private static String[] names(List<Element> elements) {
        String[] names = new String[elements.size()];
        for (int i = 0; i < names.length; i++) names[i] = elements.get(i).getAttribute("name");
        return names;
    }

    public String[] getApplications() {
        return names(children(doc.getDocumentElement(), "application"));
    }

    public void addApplication(String name, boolean replace) {
        if (replace) remove(application(name));
        if (application(name) == null) add(doc.getDocumentElement(), "application", "name", name);
    }

    public void deleteApplication(String app) {
        remove(application(app));
    }

    public void addApplicationHost(String app, String host) {
        if (host(app, host) == null) add(application(app), "host", "name", host, "installed", "No");
    }

    public void changeInstalledStatus(String app, String host, String status) {
        host(app, host).setAttribute("installed", status);
    }

    public String[] getInstalledHosts(String app) {
        List<Element> installed = new ArrayList<>();
        for (Element h : children(application(app), "host")) {
            if (h.getAttribute("installed").equals("Yes")) installed.add(h);
        }
        return names(installed);
    }

    public void deleteHost(String app, String host) {
        remove(host(app, host));
    }

    public void deleteInstalledHost(String app, String host) {
        changeInstalledStatus(app, host, "No");
    }

    public boolean isApplicationInstalled(String app, String host) {
        Element h = host(app, host);
        return h != null && h.getAttribute("installed").equals("Yes");
    }

    public String getExec(String app, String host) {
        for (Element c : children(host(app, host), "command")) return c.getAttribute("dir") + c.getAttribute("exec");
        return "";
    }

    public void addCommand(String app, String host, String dir, String exec) {
        Element h = host(app, host);
        for (Element c : children(h, "command")) remove(c);
        add(h, "command", "dir", dir, "exec", exec);
    }

    /** Each entry as "NAME [KEYvalue] ..." for the attributes given, or one "null" when there is none. */
    private String[] describe(String app, String host, String tag, String... keys) {
        List<Element> list = children(host(app, host), tag);
        if (list.isEmpty()) return new String[] {"null"};
        String[] result = new String[list.size()];
        for (int i = 0; i < result.length; i++) {
            StringBuilder s = new StringBuilder(list.get(i).getAttribute("name"));
            for (int k = 0; k < keys.length; k += 2) {
                s.append(" [").append(keys[k]).append(list.get(i).getAttribute(keys[k + 1])).append("]");
            }
            result[i] = s.toString();
        }
        return result;
    }

    public String[] getArguments(String app, String host) {
        return describe(app, host, "argument", "t", "type", "m", "multiplicity");
    }

    public void addArgument(String app, String host, String name, String type, String multiplicity) {
        deleteArgument(app, host, name);
        add(host(app, host), "argument", "name", name, "type", type, "multiplicity", multiplicity);
    }

    public void deleteArgument(String app, String host, String name) {
        remove(child(host(app, host), "argument", name));
    }

    public String[] getSwitches(String app, String host) {
        return describe(app, host, "switch", "ms", "ms", "s", "separator", "v", "value", "t", "type", "m", "multiplicity");
    }

    public void addSwitch(String app, String host, String name, String ms, String separator,
                          String value, String type, String multiplicity) {
        deleteSwitch(app, host, name);
        add(host(app, host), "switch", "name", name, "ms", ms, "separator", separator, "value", value,
            "type", type, "multiplicity", multiplicity);
    }

    public void deleteSwitch(String app, String host, String name) {
        remove(child(host(app, host), "switch", name));
    }

    /** Path, name, path, name ... */
    private String[] files(String app, String host, String tag) {
        List<Element> list = children(host(app, host), tag);
        String[] result = new String[2 * list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[2 * i] = list.get(i).getAttribute("path");
            result[2 * i + 1] = list.get(i).getAttribute("name");
        }
        return result;
    }

    /** The file entry as the AAD manager lists it: "path/name", or the name alone. */
    private Element file(String app, String host, String tag, String entry) {
        for (Element f : children(host(app, host), tag)) {
            String path = f.getAttribute("path");
            String name = f.getAttribute("name");
            if (entry.equals(path.length() > 1 ? path + "/" + name : name)) return f;
        }
        return null;
    }

    private void replace(String app, String host, String tag, String path, String name, String oldFile) {
        Element f = file(app, host, tag, oldFile);
        if (f == null) return;
        f.setAttribute("path", path);
        f.setAttribute("name", name);
    }

    public String[] getIPFiles(String app, String host) {
        return files(app, host, "infile");
    }

    public void addInFile(String app, String host, String path, String name) {
        add(host(app, host), "infile", "path", path, "name", name);
    }

    public void deleteInFile(String app, String host, String file) {
        remove(file(app, host, "infile", file));
    }

    public void replaceInFile(String app, String host, String path, String name, String oldFile) {
        replace(app, host, "infile", path, name, oldFile);
    }

    public String[] getOPFiles(String app, String host) {
        return files(app, host, "outfile");
    }

    public void addOutFile(String app, String host, String path, String name) {
        add(host(app, host), "outfile", "path", path, "name", name);
    }

    public void deleteOutFile(String app, String host, String file) {
        remove(file(app, host, "outfile", file));
    }

    public void replaceOutFile(String app, String host, String path, String name, String oldFile) {
        replace(app, host, "outfile", path, name, oldFile);
    }
}
