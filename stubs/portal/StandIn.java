// Stand-in for the portal's master server and its web server (the real ones command other
// machines and can't be had here): one program that serves the WebFlow master and its modules
// over CORBA and the portal's pages, client classes and admin servlet over HTTP, both on
// 127.0.0.1, acting on this machine only.
package portal;

import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class StandIn {
    /** The remote machine's "/": every path the desktop names is taken inside it. */
    static File root;
    static ORB orb;
    static POA poa;
    private static byte[] masterId;

    /** Arguments: [root folder] [HTTP port] [class root]. */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "stubs/root"),
              args.length > 1 ? Integer.parseInt(args[1]) : 8001,
              args.length > 2 ? args[2] : "classes");
        orb.run();
    }

    public static void start(File rootFolder, int httpPort, String classRoot) throws Exception {
        root = rootFolder.getAbsoluteFile();
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBClass", "com.ooc.CORBA.ORB");
        props.put("org.omg.CORBA.ORBSingletonClass", "com.ooc.CORBA.ORBSingleton");
        props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        orb = ORB.init(new String[0], props);
        poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        startMaster("/IOR/master.txt");
        WebServer.start(httpPort, classRoot);
        System.out.println("stand-in: root " + root + ", HTTP on 127.0.0.1:" + httpPort);
    }

    /** Brings the master up when it is down and writes its IOR string to iorFile. */
    static synchronized void startMaster(String iorFile) throws Exception {
        if (!isMasterActive()) masterId = poa.activate_object(new Master("master"));
        File f = file(iorFile);
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) {
            w.write(orb.object_to_string(poa.id_to_reference(masterId)));
        }
    }

    static synchronized void killMaster() throws Exception {
        if (isMasterActive()) poa.deactivate_object(masterId);
    }

    static synchronized boolean isMasterActive() {
        try {
            return masterId != null && poa.id_to_servant(masterId) != null;
        } catch (Exception e) {
            return false;
        }
    }

    static org.omg.CORBA.Object activate(Servant servant) {
        try {
            return poa.servant_to_reference(servant);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** A path of the remote machine, taken inside the root folder. */
    static File file(String path) {
        return new File(root, path);
    }

    /** A command whose program is a path that exists inside the root folder runs that file. */
    static String command(String command) {
        String program = command.trim().split("\\s+")[0];
        if (program.startsWith("/") && file(program).isFile()) {
            return file(program).getPath() + command.trim().substring(program.length());
        }
        return command;
    }

    static RuntimeException fail(Exception e) {
        System.out.println("stand-in: " + e);
        return new org.omg.CORBA.UNKNOWN(e.toString());
    }
}
