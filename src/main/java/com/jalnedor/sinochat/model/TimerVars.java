/*
 * Timer counters and an on/off switch shared process-wide through static fields. All start at zero
 * or false except timerRandom, which starts at 10.
 */
package com.jalnedor.sinochat.model;

public class TimerVars {

    public static int invalidChatCount = 0;
    public static int timerCount = 0;
    public static int timerRandom = 10;
    public static int timerCountAfterInvalid = 0;
    public static boolean isTimerOn = false;

}
