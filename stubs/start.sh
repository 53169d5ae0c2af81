#!/bin/sh
# Starts the programs on Linux with the stand-ins of stubs/:
#   stubs/start.sh app [programFolder]      the desktop program, with the server stand-in
#   stubs/start.sh game [gameFolder] [--editor]   the game and plugin stand-in
#   stubs/start.sh server                   the server stand-in alone (127.0.0.1:8099)
#   stubs/start.sh updater [programFolder]  the updater
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
port=${PORT:-8099}
game=${GAME:-/tmp/zenrozo/spiel}

# run <module> <main class> <program folder> [java options]: the program folder is the working directory
run() {
    module=$root/$1
    main=$2
    mkdir -p "$3"
    cd "$3"
    shift 3
    PATH=$root/stubs/bin:$PATH java "$@" --module-path "$module/target/javafx" --add-modules javafx.controls,javafx.fxml \
        -cp "$module/target/classes:$module/target/lib/*" "$main"
}

server() {
    cd "$root" && exec java -cp "stubs/server/target/classes:stubs/server/target/lib/*" server.StandInServer $port stubs/server/data
}

case $1 in
    app)
        folder=${2:-/tmp/zenrozo/programm}
        mkdir -p "$folder"
        cp -n "$root"/stubs/server/data/texts/* "$folder"/
        (server) &
        serverPid=$!
        trap 'kill $serverPid 2>/dev/null' EXIT
        sleep 2
        export windir=$(dirname "$game")/windows-standin/windir
        run 001_app zenroZo.ZenroZo "$folder" \
            -Dzenrozo.update.wsdl=http://127.0.0.1:$port/Update?wsdl \
            -Dzenrozo.navigation.wsdl=http://127.0.0.1:$port/NavigationOne?wsdl ;;
    game)
        [ -n "$2" ] && [ "$2" != "--editor" ] && game=$2 && shift
        java -cp "$root/stubs/game/target/classes" game.GameStandIn "$game" $2 ;;
    server) server ;;
    updater) run 002_sydadex sydadex.SydaDex "${2:-/tmp/zenrozo/updater}" ;;
    *) echo "usage: $0 app|game|server|updater [folder]" >&2; exit 2 ;;
esac
