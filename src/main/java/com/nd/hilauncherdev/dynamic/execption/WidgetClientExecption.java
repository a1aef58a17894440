/*
 * A checked exception for widget client failures; its four constructors only forward a message and
 * cause to Exception and add no state.
 */
package com.nd.hilauncherdev.dynamic.execption;

public class WidgetClientExecption extends Exception {

    private static final long serialVersionUID = 1L;

    public WidgetClientExecption(){
    }

    public WidgetClientExecption(String m, Throwable tr){
        super(m, tr);
    }

    public WidgetClientExecption(String m){
        super(m);
    }

    public WidgetClientExecption(Throwable tr){
        super(tr);
    }
}
