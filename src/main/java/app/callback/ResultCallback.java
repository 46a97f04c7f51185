/*
 * Declares a single callback that receives a result as a plain Object.
 */
package app.callback;

public interface ResultCallback{

    void onResult(Object result);
}
