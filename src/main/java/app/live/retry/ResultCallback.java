/*
 * Callback that receives two nullable integers and two nullable boolean flags together.
 */
package app.live.retry;

public interface ResultCallback {
    void onResult(Integer first, Integer second, Boolean firstFlag, Boolean secondFlag);
}
