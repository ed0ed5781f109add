package z9;

import java.io.IOException;

/** Stand-in for the app's SMB library exception: wraps jcifs's SmbException. */
public class NetworkException extends IOException {
    public NetworkException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
