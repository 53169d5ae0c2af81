#!/bin/sh
# Starts the programs on Linux with the stand-ins of stubs/: stubs/start.sh updater [programFolder]
set -e
root=$(cd "$(dirname "$0")/.." && pwd)

# run <module> <main class> <program folder>: the program folder is the working directory
run() {
    module=$root/$1
    mkdir -p "$3"
    cd "$3"
    PATH=$root/stubs/bin:$PATH exec java --module-path "$module/target/javafx" --add-modules javafx.controls,javafx.fxml \
        -cp "$module/target/classes:$module/target/lib/*" "$2"
}

case $1 in
    updater) run 002_sydadex sydadex.SydaDex "${2:-/tmp/zenrozo/updater}" ;;
    *) echo "usage: $0 updater [programFolder]" >&2; exit 2 ;;
esac
