package com.vivo.unionsdk.open;

/*
 * Stand-in for the sign-in and billing service's SDK, which is not part of this project.
 */
public interface GameTaskCallback {
    void onGameTaskStart(String taskId);

    void onGameTaskEnd(String taskId, int result);

    void onGameTaskFail(String taskId, int result);
}
