#!/usr/bin/env bash
# Stand-in for the lottery update server: serves this folder, and so upd/updatelotteryfile.json,
# over HTTP on 127.0.0.1 at the port given as the first argument, with Python's http.server.
# Point the app at it with -Dlottery.url=http://127.0.0.1:PORT/
exec python3 -m http.server "$1" --bind 127.0.0.1 --directory "$(dirname "$0")"
