/*
 * Handles the low-memory dialog. Confirm scores the apps that can pick documents, launches the
 * first one that reaches the threshold, and falls back to the home screen if none qualifies or the
 * launch fails. Cancel finishes the activity.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import app.dialog2.MemoryLowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FileManagerOpener implements MemoryLowDialog.MemoryDialogListener {
    public final MainMyPDFActivity activity;

    public FileManagerOpener(MainMyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Context context = this.activity;
        boolean success = false;
        try {
            // 尝试查找系统的文件管理 App
            Intent tempIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // This intent is used only to find candidate packages and is never started itself.
            tempIntent.setType("*/*");
            tempIntent.addCategory(Intent.CATEGORY_OPENABLE);

            // 按打分选择能处理选取文件 Intent 的应用
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(tempIntent, PackageManager.MATCH_DEFAULT_ONLY);
            
            String bestPkg = null;
            // Only the first ResolveInfo for each package is scored, so a package with several
            // picker activities counts once.
            Set<String> checkedPackages = new HashSet<>();
            
            for (ResolveInfo info : resolveInfos) {
                ActivityInfo ai = info.activityInfo;
                if (ai == null) continue;
                String pkg = ai.packageName;
                if (TextUtils.isEmpty(pkg) || checkedPackages.contains(pkg)) continue;
                checkedPackages.add(pkg);
                
                // A package earns 10 for "file" in its package name, 10 for "file" in the activity
                // class name and 40 for being a system app, and loses 1 for a com.android prefix.
                // For example, a system package with "file" only in its package name scores 50 and
                // wins. The same package under com.android scores 49 and is skipped.
                int score = 0;
                // 包名或类名包含 "file" 的加分
                if (pkg.toLowerCase().contains("file")) score += 10;
                if (ai.name != null && ai.name.toLowerCase().contains("file")) score += 10;
                
                // 系统应用加分 (FLAG_SYSTEM = 1)
                if (ai.applicationInfo != null && (ai.applicationInfo.flags & 1) != 0) {
                    score += 40;
                }
                
                if (pkg.startsWith("com.android")) score -= 1; // 稍微给点偏好给厂商非 com.android
                
                // The first package to reach 50 wins, so the order of the query results decides
                // ties. A non-system app tops out at 20 and can never be chosen.
                if (score >= 50) {
                    bestPkg = pkg;
                    break;
                }
            }

            if (!TextUtils.isEmpty(bestPkg)) {
                // The chosen package is opened through its launcher activity, not its picker
                // activity. The first launcher entry is used, and a package without one leaves
                // success false.
                Intent openIntent = new Intent(Intent.ACTION_MAIN);
                openIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                openIntent.setPackage(bestPkg);
                try {
                    List<ResolveInfo> actives = pm.queryIntentActivities(openIntent, 0);
                    if (actives.size() > 0) {
                        ActivityInfo ai = actives.get(0).activityInfo;
                        if (ai != null) {
                            openIntent.setClassName(ai.packageName, ai.name);
                            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(openIntent);
                            success = true;
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // 如果找不到合适的 App 或者启动失败，启动系统的 HOME（桌面）
            if (!success) {
                // Reached when nothing scored 50, the package had no launcher entry, or the start
                // threw an exception.
                Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcherIntent.addCategory(Intent.CATEGORY_HOME);
                try {
                    context.startActivity(launcherIntent);
                } catch (Throwable ignored) {
                }
            }
        } catch (Exception e) {
            // Any other exception, such as one from the first package query, is only printed, and
            // the home-screen fallback does not run.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        // Declining the dialog closes the activity.
        activity.finish();
    }
}
