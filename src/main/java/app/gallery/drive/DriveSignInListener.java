/*
 * Completes Drive sign-in. Given the signed-in GoogleSignInAccount from a successful task, it
 * builds an OAuth2 credential limited to the Drive file scope, selects that account, then starts
 * the activity's DriveUploadTask.
 */
package app.gallery.drive;

import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.util.Collections;

public final class DriveSignInListener implements OnSuccessListener {
    public final DriveActivity activity;


    @Override
    public final void onSuccess(Object o) {
        DriveActivity driveActivity = activity;
        GoogleSignInAccount account = (GoogleSignInAccount) o;

        driveActivity.credential = GoogleAccountCredential.usingOAuth2(
                driveActivity.context, Collections.singleton("https://www.googleapis.com/auth/drive.file")
        );
        // Setting the account comes before execute() so the credential is complete when the upload
        // task starts.
        driveActivity.credential.setSelectedAccount(account.getAccount());
        driveActivity.new DriveUploadTask().execute();
    }

    public DriveSignInListener(DriveActivity driveActivity) {
        this.activity = driveActivity;
    }
}
