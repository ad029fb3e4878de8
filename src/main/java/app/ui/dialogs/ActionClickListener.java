/*
 * Handles a tap on a MediaInfoBottomSheet button. Kind 0 only closes the sheet. Any other kind
 * runs the sheet's callback as an ActionCallback and then closes the sheet.
 */
package app.ui.dialogs;

import android.view.View;

import app.actions.ActionCallback;

public final class ActionClickListener implements View.OnClickListener
{
    public final MediaInfoBottomSheet owner;
    public final int kind;

    public ActionClickListener(MediaInfoBottomSheet view , int v)
    {
        kind = v;
        owner = view;
    }

    @Override
    public void onClick(View view){

        switch (kind)
        {
            // owner.callback is cast when the tap happens, so if it is not an ActionCallback the
            // cast throws before dismiss is reached.
            default:{
                MediaInfoBottomSheet sheet = owner;
                ActionCallback callback = (ActionCallback)sheet.callback;
                callback.invoke();
                owner.dismiss();
                break;
            }
            case 0:{
                owner.dismiss();
            }
        }
    }
}
