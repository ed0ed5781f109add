package z9;

import java.net.MalformedURLException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/** Stand-in for the app's SMB library file: an smb:// URL, handed on to jcifs's SmbFile. */
public class NetworkFile {
    private final SmbFile file;

    public NetworkFile(String url) throws MalformedURLException {
        this.file = new SmbFile(url);
    }

    public boolean exists() throws NetworkException {
        try {
            return file.exists();
        } catch (SmbException e) {
            throw new NetworkException(e);
        }
    }

    public void renameTo(NetworkFile target) throws NetworkException {
        try {
            file.renameTo(target.file);
        } catch (SmbException e) {
            throw new NetworkException(e);
        }
    }
}
