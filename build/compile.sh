#!/usr/bin/env bash
# Compiles the app (main) or the tests (test): Kotlin first with the synthetic-views and parcelize
# plugins, then javac. Files in build/excludes.txt stay out of the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=001_com/src/main
CP="$(cat $T/compile.classpath):$PWD/$T/aar-classes"
list() { find "$@" \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort | grep -v -x -F -f <(grep -v '^#' build/excludes.txt | sed '/^$/d') || true; }
kotlinc() {
  java -Xss8m -cp "$(ls $T/tools/kotlin-*.jar $T/tools/trove4j-*.jar $T/tools/annotations-*.jar | tr '\n' ':')" \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -nowarn \
    -Xskip-metadata-version-check -language-version 1.6 -api-version 1.6 -Xnullability-annotations=@android.annotation:warn -Xplugin=$T/tools/plugin-android-extensions.jar -Xplugin=$T/tools/plugin-parcelize.jar \
    -P plugin:org.jetbrains.kotlin.android:package=com.fenrifen.hurriyetegazete \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$APP/res" "$@"
}
if [ "${1:-main}" = main ]; then
  SRC=$(list $APP/java 002_clicks/src/main/java stubs/src $T/generated-sources/r)
  OUT=$T/classes; KOUT=$T/kotlin-classes
else
  CP="$(cat $T/test.classpath):$PWD/$T/aar-classes:$PWD/$T/classes"
  SRC=$(list 001_com/src/test/java stubs/server/src)
  OUT=$T/test-classes; KOUT=$T/kotlin-test-classes
fi
[ -n "$SRC" ] || exit 0
rm -rf $KOUT $OUT && mkdir -p $KOUT $OUT
[ "${1:-main}" = main ] || cp -r 001_com/src/test/resources/. $OUT/
if grep -q '\.kt$' <<<"$SRC"; then
  kotlinc -d $KOUT -cp "$CP" $SRC
fi
JAVA=$(grep '\.java$' <<<"$SRC" || true)
if [ -n "$JAVA" ]; then
  javac -nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 -d $OUT -cp "$CP:$KOUT" $JAVA
fi
cp -r $KOUT/. $OUT/
