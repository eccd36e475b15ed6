#!/usr/bin/env python3
"""Stand-in for the app's panel (zz.XplayConfig.lp()) and its pages.

POST /api/auth registers a device by its mac_address and answers with the AppInfoModel JSON:
a trial of seven days from the first auth (the panel here never activates a device or takes a
payment), the device key, the playlist servers (dns) and the playlists added to the device.
POST /api/add adds a playlist to the device. GET /pages/<name> serves the web pages the app
shows (bd, bd2, ads, qr, sports; the ads page is a plain stand-in) and /images/<name> the logo
and the background. Usage: panel_server.py [port] [playlist server URL]
(defaults 18380 and http://127.0.0.1:18381, on 127.0.0.1).
"""
import datetime
import hashlib
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
DEVICES = {}
PAGES = {
    "bd": "<h1>Featured</h1><p>What is new on the playlist server this week.</p>",
    "bd2": "<h1>Coming soon</h1><p>Series and movies arriving next month.</p>",
    "ads": "<h1>Advert</h1><p>A stand-in advert.</p>",
    "qr": "<h1>Add a playlist</h1><p>Device %(mac)s, key %(key)s</p>",
    "sports": "<h1>Today's games</h1><ul>"
              "<li><a href='#' onclick='GameBridge.openGame(JSON.stringify({home:\"Sport 1 HD\",away:\"Rivals\",channel:\"Sport 1 HD\"}))'>Sport 1 HD: Lions v Rivals</a></li>"
              "<li><a href='#' onclick='GameBridge.openGame(JSON.stringify({home:\"Football Channel\",away:\"City\",channel:\"Football Channel\"}))'>Football Channel: United v City</a></li>"
              "</ul>",
}


def device(mac, base):
    if mac not in DEVICES:
        expire = datetime.date.today() + datetime.timedelta(days=7)
        DEVICES[mac] = {"mac_registered": True, "mac_address": mac, "is_trial": 1,
                        "device_key": str(int(hashlib.sha1(mac.encode()).hexdigest(), 16) % 1000000).zfill(6),
                        "expire_date": expire.isoformat(), "price": "7.9", "lock": 0, "urls": []}
    return dict(DEVICES[mac], dns=[PLAYLIST], logo=base + "/images/logo.png", bg=base + "/images/bg.png",
                ads=base + "/pages/ads", qr_url=base + "/pages/qr?mac=" + mac, sport=base + "/pages/sports")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        mac = form.get("mac_address", "")
        base = "http://%s:%d" % self.server.server_address
        if not mac:
            return self.send(400, {"status": "error", "message": "mac_address is required"})
        if self.path == "/api/auth":
            return self.send(200, device(mac, base))
        if self.path == "/api/add":
            device(mac, base)
            urls = DEVICES[mac]["urls"]
            entry = {"id": str(len(urls) + 1), "name": form.get("name", ""), "url": form.get("url", ""), "type": "xtream"}
            urls[:] = [u for u in urls if u["url"] != entry["url"]] + [entry]
            return self.send(200, {"status": "success", "urls": urls})
        self.send(404, {"status": "error", "message": "not found"})

    def do_GET(self):
        url = urlparse(self.path)
        name = url.path.rsplit("/", 1)[-1]
        if url.path.startswith("/pages/") and name in PAGES:
            mac = parse_qs(url.query).get("mac", [""])[0]
            key = DEVICES.get(mac, {}).get("device_key", "")
            page = "<html><body>" + PAGES[name] % {"mac": mac, "key": key} + "</body></html>"
            return self.send(200, page.encode(), "text/html")
        image = os.path.join(HERE, "images", name)
        if url.path.startswith("/images/") and os.path.isfile(image):
            return self.send(200, open(image, "rb").read(), "image/png")
        self.send(404, {"status": "error", "message": "not found"})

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
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18380
    PLAYLIST = sys.argv[2] if len(sys.argv) > 2 else "http://127.0.0.1:18381"
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
