import java.io.FileOutputStream;

import javax.swing.JTextField;

/**
 * Downloads one remote file through Connection.remote into the local file, block by block,
 * reporting progress in the text field; meant to run on its own thread.
 */
public class ReceiveFile
	implements Runnable
{
	private boolean debug;
	private String LocalFileName;
	private String RemoteFileName;
	private JTextField tf;

	public ReceiveFile(String LFN,String RFN,JTextField t,boolean d)
	{
		LocalFileName = LFN;
		RemoteFileName = RFN;
		tf = t;
		debug = d;
		if (debug)
		{
			System.out.println("ReceiveFile constructor completed");
		}
	}

	public void run()
	{
		try
		{
			// Returns before the local file is created, so a missing remote file leaves no empty
			// local file.
			if (!Connection.remote.exists(RemoteFileName))
			{
				tf.setText("File: " + RemoteFileName + " does not exist");
				return;
			}
			// If this fails, the remote file is never opened.
			FileOutputStream fos = new FileOutputStream(LocalFileName);
			try
			{
				Connection.remote.open(RemoteFileName,"r");
				if (debug) System.out.println("remote file opened");
				// A long, so counts past 2 GB do not overflow.
				long cbfl = 0; // counts bytes downloaded
				tf.setText(cbfl + "bytes downloaded");
				// An empty block is the end of the remote file.
				for (byte[] buf = Connection.remote.getBlock(); buf.length > 0; buf = Connection.remote.getBlock())
				{
					fos.write(buf);
					cbfl = cbfl + buf.length;
					tf.setText(cbfl + "bytes downloaded");
					if (debug) System.out.println("downloaded " + cbfl + " bytes");
				}
				tf.setText(LocalFileName+" downloaded");
			}
			finally
			{
				// Both files are closed even when a block fails.
				fos.close();
				Connection.remote.close();
			}
		}
		catch (Exception x)
		{
			tf.setText("download failed!");
			System.out.println("exception: " + x);
		}
	}
}
