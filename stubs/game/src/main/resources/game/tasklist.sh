#!/bin/sh
# Stand-in of Windows' tasklist.exe: lists Omsi.exe while the game stand-in whose pid is in Omsi.pid next to this file runs.
echo ""
echo "Image Name                     PID Session Name        Session#    Mem Usage"
echo "========================= ======== ================ =========== ============"
pid=$(cat "$(dirname "$0")/Omsi.pid" 2>/dev/null)
if [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null; then
    printf '%-25s %8s Console                    1    512.000 K\n' Omsi.exe "$pid"
fi
