import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JTextField;

/**
 * Uploads one local file to the remote file through Connection.remote, block by block, reporting
 * progress in the text field; meant to run on its own thread.
 */
public class SendFile
	implements Runnable
{
	private boolean debug;
        private String LocalFileName;
        private String RemoteFileName;
	private JTextField tf;
	private short blksize = 8912;
	private FileInputStream fis;
	// Set once the whole file is uploaded; a caller reads it after the upload thread ended.
	boolean uploaded = false;

	public SendFile(String LFN,String RFN,JTextField t,boolean d)
	{
		LocalFileName = LFN;
		RemoteFileName = RFN;
		tf = t;
		debug = d;
		if (debug)
		{
			System.out.println("SendFile constructor completed");
		}
	}

	public void run()
	{

		File f = new File(LocalFileName);

		if (f.exists())
		{
			if (f.canRead() )
			{
				try
				{
				  try	{
					if (debug) System.out.println("can read " + LocalFileName);
					long fl = f.length();  // gets the length of the file
					long cbfl = 0; // counts bytes for file length
					tf.setText(cbfl + "bytes uploaded of " + fl);
					if (debug) System.out.println("file length = " + fl);
					fis = new FileInputStream(f);
					byte[] buffer = new byte[blksize];
					if (debug) System.out.println("fis opened");

					// open remotely

					Connection.remote.open(RemoteFileName,"rw");
					if (debug) System.out.println("remote file opened");

					// and start the loop here
					int r = 0;
					while(true)
					{
						if (debug) System.out.println("read next buffer");
						// Reads up to blksize bytes; a short read can happen before the end, so r
						// is used as the true count, and -1 means end of file.
						r = fis.read(buffer);  // read next block
						if (debug) System.out.println("buffer read");
						if (r == -1)
						{
							if (debug) System.out.println("EOF reached");
							// End of file is signalled by throwing, so the EOFException handler
							// below is the only normal exit from the loop and does the closing.
							throw new EOFException();
						}
						// create properly limited block if r != blksize
						byte[] buf;
						// A full read sends the shared buffer as is; a short read is copied into
						// an exact-size array so no stale bytes from an earlier block are sent.
						if (blksize == r)
						{
							buf = buffer;
						}
						else
						{
							buf = new byte[r];
							for (int i = 0; i < r; i++)
							{
								buf[i] = buffer[i];
							}
						}
						// write also to the remote file, using putBlock
						if (debug) System.out.println("put block");
						Connection.remote.putBlock(buf);
						if (debug) System.out.println("block put");
						// Progress counts bytes actually read, e.g. a 20000 byte file with 8912
						// byte blocks shows 8912, 17824, then 20000.
						cbfl = cbfl + r;
						tf.setText(cbfl + "bytes uploaded of " + fl);
						if (debug) System.out.println("uploaded " + cbfl + " bytes");
					}

				  } // internal try
				  catch (EOFException x)
				  {
					if (debug) System.out.println("EOF");
					fis.close();
					Connection.remote.close();
					tf.setText(LocalFileName+" uploaded");
					uploaded = true;
				  }
				  catch (IOException x)
				  {
					// If open fails, fis may be unset and close throws; the outer catch then reports
					// the failure.
					Connection.remote.close();
					fis.close();
					tf.setText("upload failed!");
					System.out.println("IOException: " + x);
				  }
				}
				catch (Exception ee)
				{
					tf.setText("upload failed!");
					System.out.println("exception: " + ee);
					try { if (fis != null) fis.close(); } catch (IOException x) {}
				}
			} // can read
			else
			{
				tf.setText("cannot open "+ LocalFileName + " for read");
			}

		} // exists
		else
		{
			tf.setText("File: " + LocalFileName + " does not exist");
		}

	}

	//  synchronize
	public synchronized void waitFor(long timeout)
	{
		try
		{
			wait(timeout);
		}
		catch(Exception x)
		{
			System.out.println(x);
		}
	}


}
