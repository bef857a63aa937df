// Stand-in for what Aria's annotation processor (me.laoyuyu.aria:compiler, not served here) generates for
// MainActivity's @Download.onTask* methods, written by hand: Aria finds it by the name <class>$$DownloadListenerProxy
// when MainActivity registers, and hands each download event of the task on to the annotated method.
package com.evnorix.recyclingcarproject.ui;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class MainActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private MainActivity obj;

    @Override
    public void onTaskPre(final DownloadTask task) {
        obj.onTaskPre(task);
    }

    @Override
    public void onTaskStart(final DownloadTask task) {
        obj.onTaskStart(task);
    }

    @Override
    public void onTaskRunning(final DownloadTask task) {
        obj.onTaskRunning(task);
    }

    @Override
    public void onTaskStop(final DownloadTask task) {
        obj.onTaskStop(task);
    }

    @Override
    public void onTaskCancel(final DownloadTask task) {
        obj.onTaskCancel(task);
    }

    @Override
    public void onTaskFail(final DownloadTask task, final Exception e) {
        obj.onTaskFail(task);
    }

    @Override
    public void onTaskComplete(final DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override
    public void setListener(final Object obj) {
        this.obj = (MainActivity) obj;
    }
}
