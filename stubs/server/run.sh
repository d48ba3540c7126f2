# Local stand-in for the app's backend: compiles and starts the local server. Usage: sh stubs/server/run.sh [port]  (default 8080; 0 = a free port)
set -e
here=$(cd "$(dirname "$0")" && pwd)
gson="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
[ -f "$gson" ] || (cd "${TMPDIR:-/tmp}" && mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1)
out="${TMPDIR:-/tmp}/localserver-classes"
rm -rf "$out" && mkdir -p "$out"
javac -nowarn -d "$out" -cp "$gson" "$here"/java/localserver/*.java
exec java $JAVA_OPTS -cp "$out:$gson" -Dserver.data="$here/data" localserver.LocalServer "$@"
