package firebase.heartbeat;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

/**
 * Runs one controller operation chosen by kind: 0 registers a heartbeat, any other value builds the
 * heartbeats header. The result is returned unchanged. (The controller keeps both task bodies
 * private, so its public tasks are run and awaited.)
 */
public final class HeartBeatCallable implements Callable
{
    public final DefaultHeartBeatController controller;
    public final int kind;

    public HeartBeatCallable(DefaultHeartBeatController controller , int arg)
    {
       kind = arg;
       this.controller = controller;
    }

    @Override
    public Object call() throws Exception {

        Object result;
        switch (kind)
        {
            default:{
                result = Tasks.await(controller.getHeartBeatsHeader());
                break;
            }
            case 0:{
                result = Tasks.await(controller.registerHeartBeat());
            }
        }
        return result;

    }
}
