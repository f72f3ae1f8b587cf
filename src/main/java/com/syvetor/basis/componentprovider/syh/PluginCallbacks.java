package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.settings.bean.ConfigChange;

public class PluginCallbacks {
    public void onInitDone(){

    }

    public void onExitDone(){

    }

    public void onResumeDone(){}

    public void onStartDone(){

    }


    /**
     * 废弃
     */
    @Deprecated
    public void onRetired() {

    }

    public void onMessage(String key) {

    }
    public void onPauseDone(){}

    public void onStopDone(){}
    public void onCreateDone(){}
    public void onDestroyDone(){}
    public void onReady(){}

    public void onConfigChanged(ConfigChange configChange){

    }


}
