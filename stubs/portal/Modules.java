// Stand-in for the portal's master server: its small modules, acting on this machine's files.
package portal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import WebFlow.ATD.XmlATDPOA;
import WebFlow.FB.FBServerPOA;
import WebFlow.FileBrowser.FileBrowserPOA;
import WebFlow.RemoteFile.MoveFilePOA;
import WebFlow.RemoteFile.RemoteFilePOA;
import WebFlow.hashtable.ContextDataPOA;

class Modules {
    static class ContextDataImpl extends ContextDataPOA {
        public void test() {
            System.out.println("ContextData tested");
        }
    }

    static class XmlATDImpl extends XmlATDPOA {
        public void test() {
            System.out.println("ATDServer tested");
        }
    }

    static class FileBrowserImpl extends FileBrowserPOA {
        public void test() {
            System.out.println("filebrowser tested");
        }
    }

    static class MoveFileImpl extends MoveFilePOA {
    }

    /** Lists a directory: folders end in "/". */
    static class FBServerImpl extends FBServerPOA {
        public void test() {
            System.out.println("FileBrowser tested");
        }

        public String[] list(String dir) {
            File[] files = StandIn.file(dir).listFiles();
            if (files == null) return new String[0];
            String[] names = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
            }
            Arrays.sort(names);
            return names;
        }
    }

    /** One open file at a time: "rw" starts it anew for putBlock, any other mode reads it. */
    static class RemoteFileImpl extends RemoteFilePOA {
        private short blockSize = 8192;
        private FileInputStream in;
        private FileOutputStream out;

        public void test() {
            System.out.println("RemoteFile tested");
        }

        public boolean exists(String name) {
            return StandIn.file(name).exists();
        }

        public void open(String name, String mode) {
            close();
            File f = StandIn.file(name);
            try {
                if (mode.equals("rw")) {
                    f.getParentFile().mkdirs();
                    out = new FileOutputStream(f);
                } else {
                    in = new FileInputStream(f);
                }
            } catch (IOException e) {
                throw StandIn.fail(e);
            }
        }

        public void putBlock(byte[] block) {
            try {
                out.write(block);
            } catch (IOException e) {
                throw StandIn.fail(e);
            }
        }

        public byte[] getBlock() {
            try {
                byte[] block = new byte[blockSize];
                int n = in.read(block);
                return n < 0 ? new byte[0] : Arrays.copyOf(block, n);
            } catch (IOException e) {
                throw StandIn.fail(e);
            }
        }

        public void close() {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                throw StandIn.fail(e);
            } finally {
                in = null;
                out = null;
            }
        }

        public void setBlockSize(short size) {
            blockSize = size;
        }
    }
}
