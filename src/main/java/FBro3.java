/*
 * Lists folders of the remote machine's file browser module in an internal frame: the label shows
 * the current path and the list shows the entries returned for it. Both buttons share one
 * listener, which tells them apart by action command. directory changes only after a listing
 * succeeds, so a failed listing leaves the old path as the base for later open and up clicks.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Browses the remote machine's folders through the FileBrowser module (Connection.browser):
 * folders end in "/"; "open" goes into the selected one, "up" back to its parent.
 */
public class FBro3 extends JInternalFrame
{
    desktop d;
    String directory = "/";
    JLabel dirLabel = new JLabel(directory, JLabel.CENTER);
    JList files = new JList();

    public FBro3(desktop mdesk)
    {
	super("File Browser",true,true,true,true);
	d = mdesk;
	JPanel p = new JPanel();
	p.setLayout(new BorderLayout());
	getContentPane().add(p);
	p.add(dirLabel,BorderLayout.NORTH);
	p.add(new JScrollPane(files),BorderLayout.CENTER);
	JPanel pb = new JPanel();
	pb.setLayout(new GridLayout(1,2));
	ActionListener al = new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		if (e.getActionCommand().equals("open"))
		{
		    String name = (String)files.getSelectedValue();
		    // Only entries ending in "/" are entered: with directory "/a/" and selection "b/",
		    // "/a/b/" is listed.
		    if (name != null && name.endsWith("/")) list(directory + name);
		}
		else if (directory.length() > 1)
		{
		    // Up drops the trailing slash and cuts after the last slash left, so "/a/b/" becomes
		    // "/a/b" and then "/a/". At "/" the length is 1 and nothing happens.
		    String parent = directory.substring(0, directory.length() - 1);
		    list(parent.substring(0, parent.lastIndexOf("/") + 1));
		}
	    }
	};
	JButton bOpen = new JButton("open");
	JButton bUp = new JButton("up");
	bOpen.addActionListener(al);
	bUp.addActionListener(al);
	pb.add(bOpen);
	pb.add(bUp);
	p.add(pb,BorderLayout.SOUTH);
	list(directory);
    }

    public void list(String dir)
    {
	if (Connection.browser == null)
	{
	    dirLabel.setText("not connected: use Server > Connection first");
	    return;
	}
	try
	{
	    // If list throws, the catch below runs before directory and the label change, so the old
	    // listing stays.
	    files.setListData(Connection.browser.list(dir));
	    directory = dir;
	    dirLabel.setText(directory);
	}
	catch (Exception e)
	{
	    dirLabel.setText("cannot list " + dir + ": " + e);
	}
    }
}
