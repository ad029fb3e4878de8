package firebase.heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

/**
 * Runs one static controller operation chosen by kind: 0 selects a, and any other value selects d.
 * The result is returned unchanged.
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
    public Object call(){

        Object result;
        switch (kind)
        {
            default:{
                result = DefaultHeartBeatController.d(controller);
                break;
            }
            case 0:{
                result = DefaultHeartBeatController.a(controller);
            }
        }
        return result;

    }
}
