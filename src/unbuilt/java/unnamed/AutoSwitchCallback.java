/*
 * Shared singleton listener whose onAutoSwitch ignores the switch value and only reads
 * AutoSwitchActivity.Companion, doing nothing else.
 */
package unnamed;

import com.gmiles.cleaner.module.home.newfunction.funcion.autoquicenandclean.autoclean.AutoSwitchActivity;

public final class AutoSwitchCallback implements AutoSwitchListener {
    public static final AutoSwitchCallback INSTANCE = new AutoSwitchCallback();

    @Override
    public final void onAutoSwitch(int i) {
        AutoSwitchActivity.Companion companion = AutoSwitchActivity.Companion;
    }
}
