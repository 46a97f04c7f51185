/*
 * Singleton that resolves server hosts by calling solveServerHosts on IMLibRTCClient through
 * reflection, so the result reaches the callback from that method. If the method is missing or
 * inaccessible, or if it throws, the stack trace is printed and the callback gets
 * RC_OPERATION_BLOCKED.
 */
package cn.rongcloud.rtc.host;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class HostSolver {

  /**
   * The holder class creates the instance on first access.
   */
  public static HostSolver getInstance() {
    return HostSolver.InstanceHolder.INSTANCE;
  }

  public void solveHosts(String mainServerAddress, RongIMClient.ResultCallback<List<String>> callback) {
    try {
      // The method is looked up by name and exact parameter types, String and ResultCallback, on
      // the runtime class.
      IMLibRTCClient.getInstance().getClass().getMethod("solveServerHosts",
          String.class,
          RongIMClient.ResultCallback.class)
          .invoke(IMLibRTCClient.getInstance(), mainServerAddress, callback);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      callback.onError(RongIMClient.ErrorCode.RC_OPERATION_BLOCKED);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      callback.onError(RongIMClient.ErrorCode.RC_OPERATION_BLOCKED);
    } catch (InvocationTargetException e) {
      callback.onError(RongIMClient.ErrorCode.RC_OPERATION_BLOCKED);
      e.printStackTrace();
    }
  }

  private static class InstanceHolder {

    private static final HostSolver INSTANCE = new HostSolver();
  }
}
