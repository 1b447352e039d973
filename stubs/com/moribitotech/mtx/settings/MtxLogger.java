/*
 * Stand-in for the MTX framework's MtxLogger (no registry serves MTX), written from this game's
 * calls.
 */
package com.moribitotech.mtx.settings;

/** Whether the framework writes its logs. */
public class MtxLogger {
    public static boolean logsOn;

    public static void setLogs(boolean on) {
        logsOn = on;
    }
}
