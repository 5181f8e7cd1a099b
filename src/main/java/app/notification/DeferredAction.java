/*
 * Packs a target object and a type number into a Runnable; run() casts the target according to the
 * type and performs the matching short task. Type 0 finishes IslandBaseView's hide animation, and
 * types 1 to 13 act on other classes. Any other number, including the 14 set by the one-argument
 * constructor, clears an expired stored app set ID. The target must be of the class its type
 * expects, or the cast in run() throws ClassCastException.
 */
package app.notification;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.util.zzt;

import java.util.Objects;

import k4.a70;
import k4.bf;
import k4.e60;
import k4.ee;
import k4.ee1;
import k4.gy0;
import k4.mm;
import k4.nc1;
import k4.ng0;
import k4.np0;
import k4.pf1;
import k4.q_2;
import k4.r51;
import k4.rl2;
import k4.t80;
import k4.vt0;
import k4.xd1;
import k4.y50;
import k4.z50;
import k4.zq1;
import m4.h_2;

/* Runs one of several small deferred tasks, selected by type. */
public final class DeferredAction implements Runnable {
    /**
     * The target is held as Object so one class can serve every type; its real class is fixed only
     * by the type it is paired with.
     */
    public final Object target;
    public final int type;

    public DeferredAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // This is the end action of IslandBaseView's hide animation. The view becomes GONE
            // only after the collapse finishes, and then hideResult is told. hideResult must be
            // set before this runs.
            case 0:
                IslandBaseView view = (IslandBaseView) this.target;
                view.setVisibility(View.GONE);
                view.hideResult.onAction();
                return;
            case 1:
                z50 connexion = ((y50) this.target).r;
                if (connexion != null) {
                    e60 client = (e60) connexion;
                    client.g.b();
                    zzt.zza.post(new ee(client, 4));
                    return;
                }
                return;
            case 2:
                z50 connexion2 = ((a70) this.target).h;
                if (connexion2 != null) {
                    ((e60) connexion2).d();
                    return;
                }
                return;
            case 3:
                ((ng0) this.target).d = false;
                return;
            case 4:
                ((t80) this.target).destroy();
                return;
            case 5:
                // On first use this creates a full-width, zero-height View. It then adds that View
                // to the container the target holds, unless it is already that container's child,
                // so repeated runs never add it twice.
                np0 frame = (np0) this.target;
                if (frame.h == null) {
                    frame.h = new View(frame.e.getContext());
                    frame.h.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                if (frame.e != frame.h.getParent()) {
                    frame.e.addView(frame.h);
                    return;
                }
                return;
            case 6:
                vt0 task = (vt0) this.target;
                task.b.a.a(task.a, false);
                return;
            case 7:
                ((gy0) this.target).c();
                return;
            case 8:
                mm.l(((zq1) ((q_2) this.target).d).c(), "persistFlags");
                return;
            case 9:
                r51 loader = (r51) this.target;
                Objects.requireNonNull(loader);
                loader.f.execute(new bf(loader, 10));
                return;
            case 10:
                ((nc1) this.target).d.S(pf1.d(6, null, null));
                return;
            case 11:
                ((xd1) this.target).d.S(pf1.d(6, null, null));
                return;
            case 12:
                ((ee1) this.target).zzr();
                return;
            case 13:
                ((rl2) this.target).F = true;
                return;
            default:
                // The value from a() is compared with the clock as an expiry time, and -1 skips
                // clearing. Once the time has passed, the ID and its last-used time are removed
                // from the app_set_id_storage preferences with commit(), which writes
                // synchronously and reports success. Each failed removal is logged under the
                // AppSet tag with the package name.
                h_2 appSetStore = (h_2) this.target;
                long expiry = appSetStore.a();
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    Context context = appSetStore.a;
                    boolean idRemoved = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id").commit();
                    if (!idRemoved) {
                        Log.e("AppSet", String.valueOf(context.getPackageName()).length() != 0 ? "Failed to clear app set ID generated for App ".concat(String.valueOf(context.getPackageName())) : new String("Failed to clear app set ID generated for App "));
                    }
                    boolean lastUsedRemoved = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit();
                    if (!lastUsedRemoved) {
                        Log.e("AppSet", String.valueOf(context.getPackageName()).length() != 0 ? "Failed to clear app set ID last used time for App ".concat(String.valueOf(context.getPackageName())) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
        }
    }

    /**
     * Pairs an app set store with type 14, which falls through to the default branch of run().
     */
    public DeferredAction(h_2 appSetStore) {
        this.type = 14;
        this.target = appSetStore;
    }
}
