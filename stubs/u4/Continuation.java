package u4;

/** Stand-in for the Play services task Continuation that returns a task. */
public interface Continuation {
    h_2 then(h_2 task) throws Exception;
}
