import javax.swing.DefaultDesktopManager;

/**
 * The desktop's DesktopManager: moves, resizes, iconifies and closes the internal frames.
 */
public class DesktopMgr extends DefaultDesktopManager {
}
