/*
 * Plugs into FileTask with an empty prepare step and an execute step that returns false.
 */
package com.syvetor.basis.net.download.update;

import unnamed.FileTask;

public class DefaultUpdateTask extends FileTask {

    @Override
    protected void prepare() throws Exception {

    }

    @Override
    protected boolean execute() throws Exception {
        return false;
    }
}
