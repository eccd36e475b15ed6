#!/usr/bin/env python3
"""Stand-in for the IPTV playlist server the app logs in to (the Xtream-style player_api.php).

It answers from stubs/catalogue.json: the account's user_info, the live, movie and series
categories and streams, a series' seasons and episodes, a movie's info, and the stream files
(a few bytes each). Usage: playlist_server.py [port]  (default 18381, on 127.0.0.1).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

CATALOGUE = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json")))
ACCOUNT = CATALOGUE["account"]
LISTS = {"get_live_categories": "live_categories", "get_vod_categories": "vod_categories",
         "get_series_categories": "series_categories", "get_live_streams": "live_streams",
         "get_vod_streams": "vod_streams", "get_series": "series"}


def streams(name, kind):
    """The list as the server gives it: numbered, with the stream's type and no episode plan or
    file details."""
    items = []
    for num, item in enumerate(CATALOGUE[name], 1):
        item = {k: v for k, v in item.items() if k not in ("episodes", "duration", "video")}
        items.append(dict(item, num=num, stream_type=kind, **{"cover" if kind == "series" else "stream_icon": ""}))
    return items


def series_info(series_id):
    series = next((s for s in CATALOGUE["series"] if str(s["series_id"]) == series_id), None)
    if series is None:
        return []
    episodes = {}
    for season, titles in series["episodes"].items():
        episodes[season] = [{"id": str(series["series_id"] * 100 + int(season) * 10 + n), "episode_num": n,
                             "title": title, "season": int(season), "container_extension": series["container_extension"]}
                            for n, title in enumerate(titles, 1)]
    seasons = [{"season_number": int(s), "name": "Season " + s, "episode_count": len(e)} for s, e in episodes.items()]
    info = {"name": series["name"], "plot": series.get("plot", ""), "cover": "", "category_id": series["category_id"]}
    return {"info": info, "seasons": seasons, "episodes": episodes}


def vod_info(vod_id):
    movie = next((m for m in CATALOGUE["vod_streams"] if str(m["stream_id"]) == vod_id), None)
    if movie is None:
        return []
    return {"info": {"name": movie["name"], "plot": movie.get("plot", ""), "movie_image": "", "duration": movie["duration"],
                     "video": movie["video"]},
            "movie_data": {k: v for k, v in movie.items() if k not in ("duration", "video")}}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        parts = url.path.strip("/").split("/")
        if url.path == "/player_api.php":
            if query.get("username") != ACCOUNT["username"] or query.get("password") != ACCOUNT["password"]:
                return self.send(200, {"user_info": {"auth": 0}})
            action = query.get("action")
            if action is None:
                user = dict(ACCOUNT, auth=1, status="Active", active_cons="0")
                del user["password"]
                return self.send(200, {"user_info": user, "server_info": {"url": "127.0.0.1", "port": str(self.server.server_port)}})
            if action in LISTS:
                name = LISTS[action]
                kind = "live" if name.startswith("live") else "movie" if name.startswith("vod") else "series"
                return self.send(200, CATALOGUE[name] if name.endswith("categories") else streams(name, kind))
            if action == "get_series_info":
                return self.send(200, series_info(query.get("series_id", "")))
            if action == "get_vod_info":
                return self.send(200, vod_info(query.get("vod_id", "")))
            return self.send(200, [])
        if len(parts) == 4 and parts[0] in ("live", "movie", "series") and parts[1:3] == [ACCOUNT["username"], ACCOUNT["password"]]:
            return self.send(200, b"\0" * 188, "video/mp2t")
        self.send(404, {"error": "not found"})

    def send(self, code, body, kind="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18381
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
