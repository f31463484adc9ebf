/*
 * Dialog button listener: action 0 only dismisses the dialog, and any other action dismisses it
 * and then ends the whole process with System.exit(0).
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogExitListener implements DialogInterface.OnClickListener {
    public final  int action;

    public DialogExitListener(int id) {
        this.action = id;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action){
            case 0:{
                dialogInterface.dismiss();
                return;
            }
            default: {
                dialogInterface.dismiss();
                System.exit(0);
            }
        }
    }
}
