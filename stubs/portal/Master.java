// Stand-in for the portal's master server: the WebFlow context that hands out the modules.
package portal;

import WebFlow.WebFlowContextPOA;

class Master extends WebFlowContextPOA {
    private final String name;

    Master(String name) {
        this.name = name;
    }

    public String getObjectID() {
        return name;
    }

    public org.omg.CORBA.Object addNewContext(String contextName) {
        return StandIn.activate(new Master(contextName));
    }

    public org.omg.CORBA.Object addNewModule(String module) {
        System.out.println(name + ": new module " + module);
        switch (module) {
            case "ContextData": return StandIn.activate(new Modules.ContextDataImpl());
            case "RemoteFile":
            case "remotefile": return StandIn.activate(new Modules.RemoteFileImpl());
            case "MoveFile": return StandIn.activate(new Modules.MoveFileImpl());
            case "FileBrowser": return StandIn.activate(new Modules.FBServerImpl());
            case "filebrowser": return StandIn.activate(new Modules.FileBrowserImpl());
            case "submitJob": return StandIn.activate(new SubmitJob());
            case "XmlServer": return StandIn.activate(new XmlServerImpl());
            case "ATDServer": return StandIn.activate(new Modules.XmlATDImpl());
            default: return null;
        }
    }
}
