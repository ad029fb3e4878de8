/*
 * Turns a tap on a PlaylistChooserSheet row into a duration in milliseconds and passes it to the
 * sheet's payload, which must be a DurationCallback. Kinds 0 to 3 send fixed values and kind 4
 * closes the sheet without sending anything. Any other kind adds up the three wheel pickers held
 * in the sheet's callback binding. Every path closes the sheet afterwards.
 */
package app.ui.dialogs;

import android.view.View;

import binding.PlaylistSheetBinding;

import com.cheonjaeung.powerwheelpicker.android.WheelPicker;

public final class SleepTimerClickListener2 implements View.OnClickListener
{
    public final PlaylistChooserSheet owner;
    public final int kind;

    public SleepTimerClickListener2(PlaylistChooserSheet view , int index)
    {
        kind = index;
        owner = view;
    }

    @Override
    public void onClick(View view)
    {
        switch (kind)
        {
            // 900000 ms is 15 minutes, and each following case adds 15 minutes, up to 3600000 ms,
            // one hour.
            case 0 : {
                PlaylistChooserSheet playlist = owner;
                ((DurationCallback)playlist.payload).setDuration(900000);
                owner.dismiss();
                break;
            }

            case 1 : {
                PlaylistChooserSheet arg = owner;
                ((DurationCallback)arg.payload).setDuration(1800000);
                owner.dismiss();
                break;
            }

            case 2 : {
                PlaylistChooserSheet playlistMgr = owner;
                ((DurationCallback)playlistMgr.payload).setDuration(2700000);
                owner.dismiss();
                break;
            }

            case 3 : {
                PlaylistChooserSheet duration = owner;
                ((DurationCallback)duration.payload).setDuration(3600000);
                owner.dismiss();
                break;
            }

            // Only dismisses. The payload is never read here, so it need not be a DurationCallback
            // for this row.
            case 4 : {
                PlaylistChooserSheet binding = owner;
                binding.dismiss();
                break;
            }

            default:{

                PlaylistChooserSheet playlistMgr = owner;
                DurationCallback duration = (DurationCallback)playlistMgr.payload;
                // owner.callback must be a PlaylistSheetBinding whose searchView, tvCreate and
                // tvTitle are WheelPickers, otherwise a cast throws ClassCastException before
                // anything is sent.
                PlaylistSheetBinding values = (PlaylistSheetBinding)playlistMgr.callback;

                // hours, minutes and seconds from the three pickers, in milliseconds
                int value = ((WheelPicker)values.searchView).getCurrentPosition() * 3600000;

                int time = ((WheelPicker)values.tvCreate).getCurrentPosition() * 60000;
                value = (value) + time;

                int index = ((WheelPicker)values.tvTitle).getCurrentPosition() * 1000;
                value = value + index;

                // For example, picker positions 1, 30 and 15 give 3600000 + 1800000 + 15000 =
                // 5415000 ms.
                duration.setDuration(value);

                owner.dismiss();
            }
        }
    }
}
