/*
 * Looks up a regex match group by name, which works only when the group collection supports named
 * groups.
 */
package mediation.text;

import kotlin.SinceKotlin;

import mediation.reflect.Intrinsics;
import mediation.n5.MatchGroup;
import mediation.n5.MatchGroupCollection;
import mediation.n5.MatchNamedGroupCollection;
import mediation.annotation.NotNull;
import mediation.annotation.Nullable;

public final class RegexKt {
    @SinceKotlin(version = "1.2")
    @Nullable
    public static final MatchGroup get(@NotNull MatchGroupCollection $this$get, @NotNull String name) {
        Intrinsics.p($this$get, "$this$get");
        Intrinsics.p(name, "name");
        MatchNamedGroupCollection namedGroups = (MatchNamedGroupCollection) (!($this$get instanceof MatchNamedGroupCollection) ? null : $this$get);
        // Any other collection type throws instead of returning null, so a null result can only
        // come from the named lookup.
        if (namedGroups == null) {
            throw new UnsupportedOperationException("Retrieving groups by name is not supported on this platform.");
        }
        return namedGroups.get(name);
    }
}
