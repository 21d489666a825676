/*
 * Holds one mutable boolean flag, set at construction and read or replaced through its accessor
 * pair.
 */
package com.sellania.tiin.data.model;

public class CheckNetWork {

    public boolean checkNetWork;

    public CheckNetWork(boolean checkNetWork) {
        this.checkNetWork = checkNetWork;
    }

    public boolean isCheckNetWork() {
        return checkNetWork;
    }

    public void setCheckNetWork(boolean checkNetWork) {
        this.checkNetWork = checkNetWork;
    }


}
