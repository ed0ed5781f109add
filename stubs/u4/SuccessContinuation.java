package u4;

/** Stand-in for the Play services task SuccessContinuation. */
public interface SuccessContinuation {
    h_2 then(Object result) throws Exception;
}
