package u4;

/** Stand-in for the Play services task OnCompleteListener. */
public interface OnCompleteListener {
    void onComplete(h_2 task);
}
