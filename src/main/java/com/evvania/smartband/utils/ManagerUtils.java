/*
 * Keeps a process-wide list of open FragmentActivity instances in the order they were added, so
 * other code can query, pop or finish them together. Screens register with addActivity and leave
 * with removeActivity, and the last entry added is treated as the top. deleteAll finishes each one
 * and empties the list; logout and MySingleCase use it to close every screen before showing
 * LoginActivity.
 */
package com.evvania.smartband.utils;

import android.support.v4.app.FragmentActivity;

import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

/***
 * 管理已打开的activity的单例
 */
public class ManagerUtils {
    /**
     * Created eagerly when the class loads, so getInstance never returns null; the field is public
     * and not final.
     */
    public static ManagerUtils managerUtils = new ManagerUtils();

    public static synchronized ManagerUtils getInstance(){
        return managerUtils;
    }

    public void addActivity(FragmentActivity activity){
        if(activity != null){
            mList.add(activity);
        }
    }

    private List<FragmentActivity> mList = new ArrayList<>();

    /**
     * Compares against the full class name, e.g. "com.evvania.smartband.ui.login.LoginActivity",
     * not the simple name.
     */
    public boolean haveActivity(String str) {
        for(FragmentActivity ac : mList){
            if(ac.getComponentName().getClassName().equals(str)){
                OkLogger.e("--------------------"+ac.getComponentName().getClassName());
                return true;
            }
        }
        return false;
    }


    public void removeActivity(FragmentActivity activity){
        if(activity != null && mList.contains(activity)){
            mList.remove(activity);
        }
    }

    public void deleteAll(){
        if(mList != null && mList.size()>0){
            // The list is cleared after the loop, not during it, so the ArrayList is never
            // modified while it is being iterated.
            for(FragmentActivity activity : mList){
                activity.finish();
            }

            mList.clear();
        }
    }

    public FragmentActivity getFragmentActivity(){
        // Throws IndexOutOfBoundsException when the list is empty.
        return mList.get(mList.size()-1);
    }


    public void popActivity(){
        // Only drops the top entry from the list without finishing that activity; it also throws
        // when the list is empty.
        FragmentActivity activity = mList.get(mList.size()-1);
        removeActivity(activity);
    }

    public int getNum(){
        return mList.size();
    }

    //结束进程之前可以把你程序的所有的Activity全部finish掉

    public  void finishProgram(){

        //结束当前进程

      android.os.Process.killProcess(android.os.Process.myPid());

    }

}
