/*
 * Routes a tap on a settings row to its destination, chosen by the index fixed at construction.
 * Indexes 0 and 3 start the browser-settings and about screens. Indexes 1 and 2 open the user
 * agreement and the privacy policy through AgreementUrls, with a title read from string resources.
 * Any other index starts the feedback screen. Each branch acts on the stored activity and then
 * returns.
 */
package app.setting;

import android.content.Intent;
import android.view.View;

import app.bridge.AgreementUrls;
import com.welveno.android.rocketbrowser.ui.setting.AboutUsActivity;
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingActivity;
import com.welveno.android.rocketbrowser.ui.setting.FeedbackActivity;
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity;
import com.welveno.yysecretbrowser.R;
import kotlin.jvm.internal.Intrinsics;

public final class SettingItemClickListener implements View.OnClickListener {
    /**
     * Set once per listener; every value outside 0 to 3, such as 4 or -1, reaches the feedback
     * branch.
     */
    public final int index;
    public final SettingActivity activity;

    public SettingItemClickListener(SettingActivity settingActivity, int i) {
        this.index = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.index) {
            case 0: {
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.startActivity(new Intent(settingActivity, BrowserSettingActivity.class));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The URL is looked up from the activity on every click and passed to openBrowser
                // together with the localized title.
                String serviceUrl = AgreementUrls.getServiceUrl(settingActivity);
                String title = settingActivity.getResources().getString(R.string.text_setting_user_agreement);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(stringResId)");
                AgreementUrls.openBrowser(settingActivity, serviceUrl, title);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                String policyUrl = AgreementUrls.getPolicyUrl(settingActivity);
                String title = settingActivity.getResources().getString(R.string.text_setting_privacy);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(stringResId)");
                AgreementUrls.openBrowser(settingActivity, policyUrl, title);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.startActivity(new Intent(settingActivity, AboutUsActivity.class));
                return;
            }
            // Default rather than a case 4, so any unexpected index still opens a screen instead
            // of doing nothing.
            default: {
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.startActivity(new Intent(settingActivity, FeedbackActivity.class));
                return;
            }
        }
    }
}
