/*
 * Holds a set of report levels (global, migration, a per-name map and one more level), plus a
 * boolean, and derives two flags from them at construction. A mask argument can replace two of the
 * arguments with defaults. The static block builds three instances but keeps only the all-IGNORE
 * one, in oO0OoO.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.JvmField;
import kotlin.reflect.jvm.internal.impl.utils.JavaTypeEnhancementState$description$2;
import kotlin.reflect.jvm.internal.impl.utils.ReportLevel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class c43 {

    @NotNull
    public final ReportLevel o00O0O00;
    @Nullable
    public final ReportLevel OooO0o0;
    public final boolean ooOo0OOo;

    @JvmField
    @NotNull
    public static final c43 oO0OoO;
    public final boolean oo0Oo;
    public final boolean ooOoOOO;
    @NotNull
    public final ReportLevel o00ooo;
    @NotNull
    public final Map<String, ReportLevel> oO0oooo0;
    @NotNull
    public final pd2 o000O0O0;


    public c43(ReportLevel globalLevel, ReportLevel migrationLevel, Map userLevels, boolean forceJsr305, ReportLevel jspecifyLevel, int mask) {
        // Bits of mask select default values: 8 for forceJsr305, 16 for the jspecify level.
        if ((mask & 8) != 0) {
            forceJsr305 = true;
        }
        ReportLevel jspecify;
        // Every static instance passes mask 24 (8 | 16), so its jspecifyLevel argument is ignored
        // in favour of WARN, and forceJsr305 becomes true.
        if ((mask & 0x10) != 0) {
            jspecify = c43.oOooO0o0;
        } else {
            jspecify = jspecifyLevel;
        }
        this.o00O0O00 = globalLevel;
        this.OooO0o0 = migrationLevel;
        this.oO0oooo0 = userLevels;
        this.ooOo0OOo = forceJsr305;
        this.o00ooo = jspecify;
        this.o000O0O0 = a72.oooOoo0(new JavaTypeEnhancementState$description$2(this));
        boolean ignored;
        ReportLevel ignore = ReportLevel.IGNORE;
        // True only when global and migration are both IGNORE and the map is empty; a null
        // migration level therefore makes it false.
        if (globalLevel == ignore && migrationLevel == ignore && userLevels.isEmpty()) {
            ignored = true;
        } else {
            ignored = false;
        }
        this.oo0Oo = ignored;

        // Reads oo0Oo, so that field must be assigned before this line.
        this.ooOoOOO = this.oo0Oo || this.o00ooo == ignore;

    }

    @JvmField
    @NotNull
    public static final ReportLevel oOooO0o0;

    static {
        // Assigned before any constructor call below, because the constructor reads this field
        // when mask bit 16 is set and would otherwise store null.
        oOooO0o0 = ReportLevel.WARN;
        new c43(oOooO0o0, (ReportLevel) null, ie2.oO0o0oO0(), false, (ReportLevel)null
                , 24);
        oO0OoO = new c43(ReportLevel.IGNORE, ReportLevel.IGNORE, ie2.oO0o0oO0(), false,(ReportLevel)null, 24);
        new c43(ReportLevel.STRICT, ReportLevel.STRICT, ie2.oO0o0oO0(), false, (ReportLevel)null
                , 24);
    }
}
