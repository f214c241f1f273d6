# Local stand-in for the app's server: answers the app's API paths with NetworkManager's JSON envelope from in-memory state seeded by seed.json, on 127.0.0.1 only.
"""
Start:  python3 stubs/server/server.py --port 0 [--seed stubs/server/seed.json] [--idle 600]
        Prints "LISTENING <port>" once ready. Exits when stdin reaches EOF or after --idle seconds
        without a request. Requests and issued SMS codes are logged to stderr.

Envelope: {"header": {"code": 200, "message": "ok"}, "data": ..., "meta": {"exp": ..., "show_popup": ...}}
        meta only when there is something to say. Business errors: HTTP 200 with header.code outside
        200..299. Maintenance: HTTP 503 whose reason phrase is the URL-encoded notice.

Token:  the session token returned by user/phoneLogin or user/wechatLogin is read from the header
        "token", "Authorization" ("Bearer <t>" or "<t>"), "X-Token" or "Access-Token", or from a
        query/body/form field "token". It identifies the user; without it calls are anonymous
        (calls that need a user answer header code 401).

Upload contract (Qiniu and COS stand-ins):
  user/getqiniuKey?type=&key=  -> {"token": "<upload token>"}. The token is
        "local:<sig>:<base64url(JSON policy)>", policy = {"scope": "<key>", "deadline": <s>,
        "upload_url": "http://127.0.0.1:<port>/upload"}. A Qiniu stand-in uploads the bytes for
        <key> with either
          PUT  <upload_url>/<key>           body = raw bytes, header "Authorization: UpToken <token>"
          POST <upload_url>                 multipart form: key, token, file
        and gets {"key", "hash", "url"} back (HTTP 401 with {"error": ...} for a bad token).
  user/getCosKey -> {"credentials": {"tmpSecretId", "tmpSecretKey", "sessionToken"}, "startTime",
        "expiredTime"}. Config base.cos_config carries {"bucket", "region", "cdn_host", "upload_url"}.
        A COS stand-in uploads with
          PUT  <upload_url>/<key>           body = raw bytes, header "x-cos-security-token: <sessionToken>"
                                            (or an "Authorization" carrying q-ak=<tmpSecretId>)
  Either way the file is stored and served back at GET /files/<key> (and at /<key> when no API
  path matches), with the content type sent or guessed from the key.

Control endpoints (tests only; README.md has the table): POST /__control/maintenance {"on", "message"},
GET /__control/sms?phone=, POST /__control/pay {"order_id"}, POST /__control/version {...}, POST /__control/login
{"user_id"|"phone"}, POST /__control/user {"id", balances...}, POST /__control/tasks {"polls", "seconds"},
GET /__control/state[?name=], POST /__control/reset.
"""
import argparse
import base64
import email.parser
import email.policy
import hashlib
import io
import json
import mimetypes
import os
import queue
import random
import struct
import sys
import threading
import time
import urllib.parse
import wave
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

LOCK = threading.RLock()
ROUTES = {}
PREFIXES = []
S = None           # the State
BASE = ""          # http://127.0.0.1:<port>
LAST_REQUEST = [time.time()]


LOG = queue.Queue(maxsize=2000)


def log(*a):
    """Queued for the stderr writer thread, so a parent that never drains stderr cannot stall a request."""
    try:
        LOG.put_nowait(" ".join(str(x) for x in a))
    except queue.Full:
        pass


def write_logs():
    while True:
        line = LOG.get()
        try:
            sys.stderr.write(line + "\n")
            sys.stderr.flush()
        except (OSError, ValueError):
            pass


def now_ms():
    return int(time.time() * 1000)


def now_s():
    return int(time.time())


class Biz(Exception):
    """A business error: HTTP 200 with this header code and message."""

    def __init__(self, code, message, data=None):
        super().__init__(message)
        self.code, self.message, self.data = code, message, data


def api(*paths):
    """Registers a handler for exact paths; a path ending in '/*' matches any tail."""

    def deco(fn):
        for p in paths:
            if p.endswith("/*"):
                PREFIXES.append((p[:-1], fn))
            else:
                ROUTES[p] = fn
        return fn

    return deco


# ---------------------------------------------------------------- media

def png(w=8, h=8, rgb=(200, 80, 80)):
    raw = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))

    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def wav(seconds=1.0, freq=440):
    buf = io.BytesIO()
    with wave.open(buf, "wb") as f:
        f.setnchannels(1)
        f.setsampwidth(2)
        f.setframerate(8000)
        n = int(8000 * seconds)
        f.writeframes(b"".join(struct.pack("<h", int(8000 * ((i * freq // 4000) % 2 * 2 - 1))) for i in range(n)))
    return buf.getvalue()


def mp4(tag):
    # An ftyp box plus a free box carrying the tag: enough to identify the file, not to play it.
    ftyp = b"ftypisom" + b"\x00\x00\x02\x00" + b"isomiso2mp41"
    free = b"free" + tag.encode()
    return struct.pack(">I", len(ftyp) + 4) + ftyp + struct.pack(">I", len(free) + 4) + free


def generate_file(key):
    """Bytes for a seed media key, made from its extension and name."""
    ext = key.rsplit(".", 1)[-1].lower() if "." in key else ""
    h = int(hashlib.md5(key.encode()).hexdigest()[:6], 16)
    if ext in ("png", "jpg", "jpeg", "webp", "gif"):
        return "image/png", png(16, 16, ((h >> 16) & 255, (h >> 8) & 255, h & 255))
    if ext in ("wav", "mp3", "m4a", "aac"):
        return "audio/wav", wav(2.0, 220 + h % 440)
    if ext in ("mp4", "mov"):
        return "video/mp4", mp4(key)
    if ext in ("lrc", "krc", "txt"):
        song = next((s for s in S.songs.values() if key in (s.get("lrc"), s.get("krc"))), None)
        return "text/plain; charset=utf-8", lrc_text(song).encode() if song else key.encode()
    if ext == "html":
        title, body = key, ""
        ref = key.rsplit("/", 1)[-1].split(".")[0]
        w = S.works.get(int(ref)) if key.startswith("share/") and ref.isdigit() else None
        a = S.activities.get(int(ref)) if key.startswith("activity/") and ref.isdigit() else None
        if w:
            title, body = w["name"], '<video src="%s" poster="%s" controls></video>' % (url(w.get("video")), url(w.get("logo")))
        elif a:
            title, body = a["title"], "<p>%s</p>" % a.get("desc", "")
        return "text/html; charset=utf-8", ("<html><head><meta charset='utf-8'><title>%s</title></head><body><h1>%s</h1>%s</body></html>"
                                            % (title, title, body)).encode()
    if ext == "svga":
        return "application/octet-stream", b"SVGA" + key.encode()
    return mimetypes.guess_type(key)[0] or "application/octet-stream", ("local:" + key).encode()


def kugou_page(song_id):
    """A Kugou share page (t1.kugou.com/song.html?id=<song id>): its script carries the song as `var phpParam = {...}`."""
    s = S.songs.get(int(song_id)) if str(song_id or "").isdigit() else None
    param = {"hash": "kg%d" % s["id"], "imgurl": url(s.get("icon")), "song_info": {"data": {
        "error": "", "url": url(s.get("audio")), "songName": s["name"], "author_name": s["artist"]}}} if s else None
    script = "<script>var phpParam = %s,\"share_subtype\": 1};</script>" % json.dumps(param, ensure_ascii=False)[:-1] if s else ""
    return ("<html><head><meta charset='utf-8'></head><body>%s</body></html>" % script).encode()


def url(key):
    if not key:
        return ""
    if key.startswith("http://") or key.startswith("https://"):
        return key
    return BASE + "/files/" + key.lstrip("/")


def key_of(value):
    """The storage key of a URL this server handed out (or the value itself)."""
    v = value or ""
    if v.startswith(BASE + "/files/"):
        return v[len(BASE) + 7:]
    return v


def lrc_text(song):
    out = []
    for ln in song.get("lyrics", []):
        t = ln["start"]
        out.append("[%02d:%02d.%02d]%s" % (t // 60000, t // 1000 % 60, t // 10 % 100, ln["text"]))
    return "\n".join(out)


# ---------------------------------------------------------------- state

class State:
    def __init__(self, seed):
        self.seed = seed
        self.next_id = 90000
        self.users = {u["id"]: dict(u) for u in seed.get("users", [])}
        for u in self.users.values():
            u.setdefault("flowers", 0), u.setdefault("diamonds", 0), u.setdefault("coins", 0)
            u.setdefault("exp", 0), u.setdefault("blacklist", []), u.setdefault("sex", 2)
            u.setdefault("vip_expire", None), u.setdefault("svip_expire", None)
            u.setdefault("records", [])
        self.tokens = {}
        self.sms = {}
        self.works = {w["id"]: dict(w, likes=set(w.get("likes", [])), collects=set()) for w in seed.get("works", [])}
        self.comments = {}
        for c in seed.get("comments", []):
            self.comments[c["id"]] = dict(c, likes=set(c.get("likes", [])))
        self.follows = set(tuple(f) for f in seed.get("follows", []))
        self.visits = [dict(v) for v in seed.get("visits", [])]
        self.songs = {s["id"]: dict(s) for s in seed.get("songs", [])}
        self.song_tags = seed.get("song_tags", [])
        self.templates = {t["id"]: dict(t) for t in seed.get("templates", [])}
        self.scenes = {s["id"]: dict(s, collectors=set(s.get("collectors", []))) for s in seed.get("scenes", [])}
        self.scene_categories = seed.get("scene_categories", [])
        self.faces = {f["id"]: dict(f) for f in seed.get("faces", [])}
        self.messages = [dict(m) for m in seed.get("messages", [])]
        self.activities = {a["id"]: dict(a) for a in seed.get("activities", [])}
        self.joins = {}          # (activity_id, work_id) -> {"votes": [...], "flowers": [...], "gifts": [...]}
        self.gifts = seed.get("gifts", [])
        self.products = seed.get("products", {})
        self.banners = seed.get("banners", [])
        self.courses = seed.get("courses", [])
        self.subtitles = seed.get("subtitle_templates", [])
        self.voices = seed.get("voices", [])
        self.fonts = seed.get("fonts", {})
        self.areas = seed.get("areas", [])
        self.medals = seed.get("medals", [])
        self.ads = seed.get("ads", [])
        self.orders = {}
        self.drafts = {}
        self.uploads = {}        # md5 -> {"type", "path", "logo_path", "photo_path", "id"}
        self.files = {}          # key -> (content type, bytes)
        self.tasks = {}
        self.stats = {}
        self.events = []
        self.reports = []
        self.feedback = []
        self.ad_clicks = []
        self.ad_awards = {}
        self.sign_ins = {}       # uid -> set of day numbers
        self.push_devices = {}
        self.app_version = dict(seed.get("app_version", {"versioncode": 0, "versionname": "", "url": "", "message": "", "coerce": False}))
        self.maintenance = None
        self.task_polls = 2
        self.task_seconds = 3.0

    def new_id(self):
        self.next_id += 1
        return self.next_id

    def user(self, uid):
        u = self.users.get(uid)
        if not u:
            raise Biz(404, "用户不存在")
        return u

    def work(self, wid):
        w = self.works.get(wid)
        if not w or w.get("deleted"):
            raise Biz(404, "作品不存在")
        return w

    def issue_token(self, uid):
        t = "tok-%d-%s" % (uid, os.urandom(8).hex())
        self.tokens[t] = uid
        return t

    def record(self, uid, kind, amount, desc):
        u = self.user(uid)
        u["records"].append({"id": self.new_id(), "kind": kind, "amount": amount, "desc": desc, "time": now_ms(),
                             "balance": u[{"flower": "flowers", "diamond": "diamonds", "coin": "coins"}[kind]]})


# ---------------------------------------------------------------- request context

def _num(v):
    if isinstance(v, str):
        s = v.strip()
        if s.lstrip("-").isdigit():
            return int(s)
        try:
            return float(s)
        except ValueError:
            return v
    return v


class Ctx:
    def __init__(self, method, path, tail, params, files, headers, body):
        self.method, self.path, self.tail = method, path, tail
        self.p, self.files, self.headers, self.body = params, files, headers, body
        self.meta = {}
        self.uid = self._find_user()

    def _find_user(self):
        t = None
        for h in ("token", "Authorization", "X-Token", "Access-Token"):
            v = self.headers.get(h)
            if v:
                t = v.split(" ", 1)[1] if v.lower().startswith(("bearer ", "token ")) else v
                break
        t = t or self.p.get("token")
        return S.tokens.get(str(t).strip()) if t else None

    def need_user(self):
        if self.uid is None or self.uid not in S.users:
            raise Biz(401, "请先登录")
        return S.users[self.uid]

    def get(self, *names, default=None):
        for n in names:
            if n in self.p and self.p[n] is not None and self.p[n] != "":
                return self.p[n]
        return default

    def i(self, *names, default=0):
        v = _num(self.get(*names))
        if isinstance(v, bool):
            return int(v)
        if isinstance(v, (int, float)):
            return int(v)
        return default

    def f(self, *names, default=0.0):
        v = _num(self.get(*names))
        return float(v) if isinstance(v, (int, float)) else default

    def s(self, *names, default=""):
        v = self.get(*names)
        return default if v is None else (v if isinstance(v, str) else json.dumps(v) if isinstance(v, (dict, list)) else str(v))

    def b(self, *names, default=False):
        v = self.get(*names)
        if v is None:
            return default
        if isinstance(v, str):
            return v.lower() in ("1", "true", "yes", "on")
        return bool(v)

    def lst(self, *names):
        v = self.get(*names)
        if v is None:
            return []
        if isinstance(v, list):
            return v
        if isinstance(v, str):
            s = v.strip()
            if s.startswith("["):
                try:
                    return json.loads(s)
                except ValueError:
                    pass
            return [_num(x) for x in s.split(",") if x.strip()]
        return [v]

    def opt_i(self, *names):
        v = _num(self.get(*names))
        return int(v) if isinstance(v, (int, float)) and not isinstance(v, bool) else None


def page(items, ctx, limit_names=("limit", "pageSize", "page_size", "size"), default_limit=20):
    """Slices a list by the request's paging fields. Returns (slice, next seq string).
    seq/offset/last_id are offsets; start and page count pages from 1 (0 means the first page),
    except that a start that is a multiple of the limit is taken as an offset."""
    limit = ctx.i(*limit_names, default=default_limit) or default_limit
    if ctx.get("seq") is not None or ctx.get("offset") is not None or ctx.get("last_id") is not None:
        off = ctx.i("seq", "offset", "last_id", default=0)
    else:
        start = ctx.i("start", "page", default=0)
        if start >= limit and start % limit == 0 and ctx.get("start") is not None:
            off = start
        else:
            off = max(start - 1, 0) * limit
    part = items[off:off + limit]
    return part, str(off + len(part))


# ---------------------------------------------------------------- views (field names are the app's @SerialName keys)

def is_vip(u, kind="vip"):
    exp = u.get(kind + "_expire")
    return bool(exp and exp > now_ms())


def grade_of(u):
    return min(u.get("exp", 0) // 100 + 1, 30)


def follow_status(viewer, uid):
    """attention_status: 0 none, 1 viewer follows uid, 2 both follow each other, 3 uid follows viewer."""
    if viewer is None or viewer == uid:
        return 0
    a, b = (viewer, uid) in S.follows, (uid, viewer) in S.follows
    return 2 if a and b else 1 if a else 3 if b else 0


def fans_of(uid):
    return [a for (a, b) in sorted(S.follows) if b == uid]


def follows_of(uid):
    return [b for (a, b) in sorted(S.follows) if a == uid]


def user_works(uid, viewer=None):
    ws = [w for w in S.works.values() if w["user_id"] == uid and not w.get("deleted")
          and (viewer == uid or not w.get("is_hide"))]
    return sorted(ws, key=lambda w: (not w.get("on_top"), -w["upload_time"]))


def user_brief(u):
    return {"id": u["id"], "user_id": u["id"], "sex": u["sex"], "user_image": url(u.get("image")),
            "user_name": u["name"], "avatar_frame_new": None, "is_vip": is_vip(u), "is_svip": is_vip(u, "svip")}


def user_row(u, viewer):
    return dict(user_brief(u), region_id=u.get("region_id", ""), signature=u.get("signature", ""),
                attention_status=follow_status(viewer, u["id"]),
                send_flower_status=bool(viewer and any(r.get("to") == u["id"] for r in S.users.get(viewer, {}).get("sent_flowers", []))))


def medal_list(u):
    have = set(u.get("medals", []))
    return [dict(m, desc=m.get("desc", ""), medal_url=url(m["medal"]), obtain_medal_url=url(m.get("obtain", m["medal"])),
                 is_have=m["id"] in have, is_wear=m["id"] == u.get("wear_medal"), scheme=None, delay_duration=None)
            for m in S.medals]


def user_profile(u, viewer=None):
    """The superset of the profile models (userdata, userMsg, login)."""
    likes = sum(len(w["likes"]) for w in user_works(u["id"], u["id"]))
    worn = next((m for m in S.medals if m["id"] == u.get("wear_medal")), None)
    return dict(user_brief(u), phone=u.get("phone", ""), user_type=u.get("user_type", 1), region_id=u.get("region_id", ""),
                city_name=u.get("city_name", ""), user_integral=u.get("exp", 0), user_gold=u.get("coins", 0),
                signature=u.get("signature", ""), openid=u.get("openid"), like_amount_sum=likes,
                like_amount_sum_format=str(likes), fans_sum=len(fans_of(u["id"])), fans_sum_format=str(len(fans_of(u["id"]))),
                attention_sum=len(follows_of(u["id"])), attention_sum_format=str(len(follows_of(u["id"]))),
                visit_sum=len([v for v in S.visits if v["host"] == u["id"]]),
                visit_sum_format=str(len([v for v in S.visits if v["host"] == u["id"]])),
                attention_status=follow_status(viewer, u["id"]), grade=grade_of(u),
                medal_url=url(worn["medal"]) if worn else None, medal_list=medal_list(u),
                background_url=url(u.get("background")) or None, coin_unread=False,
                flower_unread=any(m["to"] == u["id"] and m["type"] == 6 and not m.get("read") for m in S.messages),
                vip_expire_time=u.get("vip_expire"), svip_expire_time=u.get("svip_expire"),
                cp_info={"is_cp": False, "initiator": None, "receive": None, "grade": 0, "scheme": ""},
                show_scene=bool(user_scenes(u["id"])), honor_url=None, karaoke_online=None)


def user_scenes(uid):
    return [s for s in S.scenes.values() if s.get("user_id") == uid and not s.get("deleted")]


def work_view(w, viewer=None):
    """The superset of the work content models (FlowItemContent, GetWorkInfoResponseItemContent, MyWorks, ...)."""
    comments = [c for c in S.comments.values() if c["scene_id"] == w["id"] and not c.get("deleted")]
    likes = len(w["likes"])
    v = {"id": w["id"], "user_id": w["user_id"], "name": w["name"], "title": w["name"],
         "logo_url": url(w.get("logo")), "logo_path": w.get("logo", ""), "play": url(w.get("video")),
         "origin_play": url(w.get("video")), "compress_path": w.get("video", ""), "path": w.get("video", ""),
         "md5": w.get("md5", ""), "duration": float(w.get("duration", 10)), "width": w.get("width", 720),
         "height": w.get("height", 1280), "shape": w.get("shape", 1), "upload_time": w["upload_time"],
         "like_amount": likes, "like_amount_string": str(likes), "share_amount": w.get("share_amount", 0),
         "work_label": w.get("label", 0), "type": w.get("type", 1), "upload_type": w.get("upload_type"),
         "location": w.get("location"), "like": viewer in w["likes"], "tag": w.get("tags", []),
         "subject": [{"title": t, "path": ""} for t in w.get("subjects", [])], "collect": viewer in w["collects"],
         "comment_amount": len(comments), "choicest": w.get("choicest", False), "is_delete": bool(w.get("deleted")),
         "is_hide": bool(w.get("is_hide")), "is_top": bool(w.get("on_top")), "is_onTop": bool(w.get("on_top")),
         "definition_text": w.get("definition_text", "720P"), "use_amount": w.get("use_amount", 0),
         "scene_text": w.get("scene_text"), "flower_amount": w.get("flower_amount", 0), "song_id": w.get("song_id", 0),
         "is_record": bool(w.get("is_record")), "astrict": 0, "score": int(w.get("score", 0)),
         "is_activity_work": bool(w.get("activity_id")), "is_activity_works": bool(w.get("activity_id")),
         "is_faceswap": bool(w.get("is_faceswap")), "desc": w.get("desc", ""), "check_state": 0}
    a = S.activities.get(w.get("activity_id"))
    if a:
        v["activity"] = {"activity_id": a["id"], "state": a.get("state", 1), "description": a.get("title"),
                         "golden_index": 0, "ranking": None, "tag": a.get("tag")}
    return v


def work_item(w, viewer=None):
    v = work_view(w, viewer)
    return {"scene": v, "work": v, "user": user_brief(S.user(w["user_id"]))}


def visible_works(viewer=None):
    return sorted((w for w in S.works.values() if not w.get("deleted") and not w.get("is_hide")
                   and w["user_id"] not in S.users.get(viewer, {}).get("blacklist", [])),
                  key=lambda w: -w["upload_time"])


def scene_view(s, viewer=None):
    """The superset of the scene (material) models."""
    owner = S.users.get(s.get("user_id"))
    return {"id": s["id"], "scene_id": s["id"], "user_id": s.get("user_id", 0), "name": s.get("name", ""),
            "duration": float(s.get("duration", 5)), "width": s.get("width", 720), "height": s.get("height", 1280),
            "shape": s.get("shape", 1), "path": s.get("path", ""), "md5": s.get("md5", ""), "size": s.get("size", 1024),
            "compress_path": s.get("path", ""), "compress_md5": s.get("md5", ""), "compress_size": s.get("size", 1024),
            "logo_path": s.get("logo", ""), "logo_url": url(s.get("logo")), "cover": s.get("logo", ""),
            "cover_url": url(s.get("logo")), "cdn_play_url": url(s.get("path")), "original_play_url": url(s.get("path")),
            "play": url(s.get("path")), "use_amount": s.get("use_amount", 0), "collected": viewer in s["collectors"],
            "collect": viewer in s["collectors"], "is_face": bool(s.get("face_type", -1) >= 0),
            "face_type": s.get("face_type", -1), "start": 0, "end": int(s.get("duration", 5) * 1000),
            "female_face_id": s.get("female_face_id"), "male_face_id": s.get("male_face_id"),
            "upload_time": s.get("upload_time", 0), "like_amount": 0, "like_amount_string": "0", "share_amount": 0,
            "work_label": 0, "type": s.get("type", 1), "location": None, "like": False, "tag": s.get("tags", []),
            "scene_text": "-".join(s.get("tags", [])), "subject": [], "comment_amount": 0, "logo_time": 0, "_owner": owner}


def scene_item(s, viewer=None):
    v = scene_view(s, viewer)
    owner = v.pop("_owner")
    return {"scene": v, "user": user_brief(owner) if owner else {"id": 0, "sex": 2, "user_image": "", "user_name": "官方"}}


def song_view(s):
    return {"id": s["id"], "song_name": s["name"], "name": s["name"], "title": s["name"], "artist": s.get("artist", ""),
            "song_artist": s.get("artist", ""), "audio_url": url(s["audio"]), "audio_path": s["audio"],
            "icon_url": url(s.get("icon")), "icon": url(s.get("icon")), "duration": float(s.get("duration", 30)),
            "tag": s.get("tags", []), "lrc_url": url(s.get("lrc")), "krc_url": url(s.get("krc")), "tutti": False,
            "accompaniment_path": s.get("accompaniment"), "accompaniment_url": url(s.get("accompaniment")) or None,
            "song_start": s.get("start"), "song_end": s.get("end"), "check_all": True, "type": s.get("type", 1),
            "hd_path": s.get("hd"), "hd_accompany_path": None, "is_cover": False, "play_volume": None}


def earn_exp(ctx, uid, amount, why):
    """Adds experience and tells the app through the root meta (exp text, and an upgrade popup command)."""
    u = S.users.get(uid)
    if not u or amount <= 0:
        return
    before = grade_of(u)
    u["exp"] = u.get("exp", 0) + amount
    ctx.meta["exp"] = "%s，经验+%d" % (why, amount)
    if grade_of(u) > before:
        m = S.medals[0] if S.medals else {"id": 0, "name": "", "medal": ""}
        cmd = {"action": "async_command", "param": {"path": "/main/show_upgrade_popup", "arguments": {
            "id": grade_of(u), "type": 1, "name": "Lv.%d" % grade_of(u), "desc": "等级提升",
            "medal_url": url(m.get("medal")), "obtain_medal_url": url(m.get("medal")), "is_have": True}}}
        ctx.meta["show_popup"] = base64.b64encode(json.dumps(cmd, ensure_ascii=False).encode()).decode()


# ---------------------------------------------------------------- start-up: config, update, user data, home lists

def config_data():
    files = BASE + "/files"
    agree = BASE + "/files/agreement/"
    return {"modules": {
        "base": {"agreement": {"privacy_agreement": agree + "privacy.html", "user_agreement": agree + "user.html",
                               "payment_agreement": agree + "payment.html"},
                 "qiniu_config": {"region": 1, "cdn_host": files, "origin_host": files},
                 "cos_config": {"bucket": "local", "region": "local", "cdn_host": files, "upload_url": BASE + "/upload"},
                 "path": S.seed.get("config_paths", {}), "is_review_mode": False, "http_dns_user_homepage": False,
                 "http_dns_other": False, "user_speech_tts": False, "flower_list": [1, 20, 99],
                 "url_white_list": [BASE], "main_fragment_type": S.seed.get("main_fragment_type"),
                 "main_fragment_param": None},
        "main": {"wechat_QR": agree + "wechat_qr.png", "karaoke_auditor_qr": agree + "karaoke_qr.png",
                 "is_show_ad": True, "buy_vip_need_agreement": False, "is_show_faceswap": True,
                 "high_functions": {"faceswap": {"name": "AI换脸", "value": "1"}, "subtitle": {"name": "字幕", "value": "1"}}},
        "solrozo": {"scene_upload_agreement": agree + "scene_upload.html", "user_video_share_rule": agree + "share_rule.html"},
        "components": {},
    }}


@api("solrozo/config", "config", "app/config", "solrozo/app/config", "user/config", "main/config")
def h_config(ctx):
    return config_data()


@api("solrozo/config/refresh", "config/refresh", "solrozo/user/config")
def h_config_refresh(ctx):
    u = S.users.get(ctx.uid) or {}
    return {"user_speech_tts": bool(u.get("speech_tts", False))}


@api("solrozo/app/update")
def h_update(ctx):
    v = S.app_version
    newer = v.get("versioncode", 0) > ctx.i("versioncode")
    return {"url": url(v.get("url")) if newer else "", "message": v.get("message", "") if newer else "",
            "update": newer, "coerce": bool(newer and v.get("coerce"))}


@api("solrozo/userdata")
def h_userdata(ctx):
    return user_profile(ctx.need_user(), ctx.uid)


@api("solrozo/recommend/list")
def h_recommend(ctx):
    ws = [w for w in visible_works(ctx.uid) if not w.get("is_album_only")]
    part, seq = page(ws, ctx, default_limit=10)
    return {"list": [work_item(w, ctx.uid) for w in part], "seq": seq}


@api("solrozo/hold/v3")
def h_friends_feed(ctx):
    ctx.need_user()
    mine = set(follows_of(ctx.uid))
    ws = [w for w in visible_works(ctx.uid) if w["user_id"] in mine]
    part, seq = page(ws, ctx, default_limit=10)
    return {"list": [work_item(w, ctx.uid) for w in part], "seq": seq}


@api("solrozo/work/user/album/list")
def h_album_list(ctx):
    u = ctx.need_user()
    ws = [w for w in user_works(u["id"], u["id"]) if w.get("is_album")]
    part, _ = page(ws, ctx, default_limit=50)
    return {"list": [work_item(w, ctx.uid) for w in part]}


def command_scheme(cmd):
    """A router command as the app's Base64 scheme; a relative "url" argument points at this server."""
    if not cmd:
        return ""
    cmd = json.loads(json.dumps(cmd))
    args = cmd.get("param", {}).get("arguments", {})
    if isinstance(args.get("url"), str):
        args["url"] = url(args["url"])
    return base64.b64encode(json.dumps(cmd, ensure_ascii=False).encode()).decode()


@api("solrozo/banner/list", "solrozo/banner", "main/banner/list")
def h_banners(ctx):
    t = ctx.i("type", default=1)
    out = []
    for b in S.banners:
        if b.get("type", 1) != t:
            continue
        btn = {"text": b.get("text", ""), "scheme": command_scheme(b.get("command")), "type": b.get("button_type", 0), "ad_param": None}
        if b.get("ad_id"):
            btn["ad_param"] = {"ad_id": b["ad_id"], "position": b.get("position", 0)}
        out.append({"button": btn, "url": url(b["image"]), "vip_url": url(b.get("vip_image")) or None})
    return out


@api("solrozo/statistics/v2", "solrozo/event/add")
def h_stats(ctx):
    name = ctx.s("event_type", "event_name", "eventName", "name", default=ctx.path)
    S.stats[name] = S.stats.get(name, 0) + 1
    S.events.append({"path": ctx.path, "user_id": ctx.uid, "params": ctx.p, "time": now_ms()})
    return {}


@api("solrozo/oaid/cert")
def h_oaid(ctx):
    return {"cert": S.seed.get("oaid_cert", "")}


@api("main/user/push/device/register")
def h_push_register(ctx):
    S.push_devices[ctx.uid or 0] = ctx.s("registration_id")
    return {}


@api("solrozo/user/phone/query")
def h_phone_query(ctx):
    return {"binded": bool(ctx.need_user().get("phone"))}


@api("solrozo/user/getBlackListUserId")
def h_blacklist_ids(ctx):
    return {"list": list(ctx.need_user()["blacklist"])}


@api("solrozo/user/blackList/add", "solrozo/user/addBlackList", "solrozo/blacklist/add")
def h_blacklist_add(ctx):
    u = ctx.need_user()
    other = S.user(ctx.i("user_id", "id"))["id"]
    if other not in u["blacklist"]:
        u["blacklist"].append(other)
    S.follows.discard((u["id"], other))
    return {}


@api("solrozo/user/blackList/remove", "solrozo/user/removeBlackList", "solrozo/blacklist/remove")
def h_blacklist_remove(ctx):
    u = ctx.need_user()
    other = ctx.i("user_id", "id")
    if other in u["blacklist"]:
        u["blacklist"].remove(other)
    return {}


@api("solrozo/user/blackList", "solrozo/user/getBlackList", "solrozo/blacklist/list")
def h_blacklist(ctx):
    u = ctx.need_user()
    rows = [S.users[i] for i in u["blacklist"] if i in S.users]
    part, _ = page(rows, ctx)
    return {"list": [{"user_id": r["id"], "user_name": r["name"], "user_image": url(r.get("image"))} for r in part]}


@api("solrozo/user/blackList/relation", "solrozo/user/getBlackListRelation", "solrozo/blacklist/relation")
def h_blacklist_relation(ctx):
    u = ctx.need_user()
    other = ctx.i("user_id", "id")
    return {"relation": other in u["blacklist"] or u["id"] in S.users.get(other, {}).get("blacklist", [])}




# ---------------------------------------------------------------- comments, likes, flowers, follows, share

def comment_view(c, viewer):
    u = S.users.get(c["user_id"], {"id": c["user_id"], "name": "", "sex": 2})
    target = S.users.get(c.get("reply_to"))
    w = S.works.get(c["scene_id"], {})
    return {"id": c["id"], "comment_id": c.get("parent"), "scene_id": c["scene_id"], "user_id": c["user_id"],
            "comment_text": c["text"], "comment_time": c["time"], "receive_id": c.get("reply_to") or w.get("user_id", 0),
            "scene_path": url(w.get("logo")), "scene_type": c.get("scene_type", 2), "user_image": url(u.get("image")),
            "user_name": u.get("name", ""), "sex": u.get("sex", 2), "like_amount": len(c["likes"]),
            "can_delete": viewer is not None and viewer in (c["user_id"], w.get("user_id")),
            "like": viewer in c["likes"], "is_reply": bool(c.get("parent")),
            "receive_user_name": target["name"] if target and c.get("parent") else "", "is_vip": is_vip(u)}


def live_comments(scene_id=None, parent=None):
    return sorted((c for c in S.comments.values() if not c.get("deleted") and c.get("parent") == parent
                   and (scene_id is None or c["scene_id"] == scene_id)), key=lambda c: -c["time"])


REPLIES_SHOWN = 2


def replies_page(parent_id, off, limit, viewer):
    rs = sorted((c for c in S.comments.values() if not c.get("deleted") and c.get("root", c.get("parent")) == parent_id),
                key=lambda c: c["time"])
    part = rs[off:off + limit]
    return {"list": [comment_view(c, viewer) for c in part], "seq": "r%d:%d" % (parent_id, off + len(part))}


@api("solrozo/comment/one")
def h_comment_one(ctx):
    sid = ctx.i("scene_id", "id")
    S.work(sid)
    tops = live_comments(sid)
    part, seq = page(tops, ctx, default_limit=20)
    out = []
    for c in part:
        v = comment_view(c, ctx.uid)
        v["construction"] = replies_page(c["id"], 0, REPLIES_SHOWN, ctx.uid)
        out.append(v)
    return {"list": out, "seq": seq}


@api("solrozo/comment/two")
def h_comment_two(ctx):
    seq = ctx.s("seq")
    if not seq.startswith("r") or ":" not in seq:
        return {"list": [], "seq": seq}
    parent, off = seq[1:].split(":", 1)
    return replies_page(int(parent), int(off or 0), ctx.i("limit", default=10) or 10, ctx.uid)


@api("solrozo/getComments/one")
def h_flow_comments(ctx):
    sid = ctx.i("scene_id", "id")
    part, seq = page(live_comments(sid), ctx, default_limit=20)
    return {"list": [comment_view(c, ctx.uid) for c in part], "seq": seq}


def add_comment(ctx, work, text, parent=None):
    u = ctx.need_user()
    if not text.strip():
        raise Biz(400, "评论内容不能为空")
    if u["id"] in S.users[work["user_id"]].get("blacklist", []):
        raise Biz(403, "您已被对方拉黑，禁止给对方评论")
    c = {"id": S.new_id(), "scene_id": work["id"], "scene_type": 2, "user_id": u["id"], "text": text, "time": now_ms(), "likes": set()}
    if parent:
        c["parent"] = parent["id"]
        c["root"] = parent.get("root") or parent.get("parent") or parent["id"]
        c["reply_to"] = parent["user_id"]
    S.comments[c["id"]] = c
    to = parent["user_id"] if parent else work["user_id"]
    if to != u["id"]:
        S.messages.append({"id": S.new_id(), "type": 2, "from": u["id"], "to": to, "content": text, "work_id": work["id"],
                           "comment_id": c["id"], "time": c["time"]})
    earn_exp(ctx, u["id"], 2, "评论成功")
    return c


@api("solrozo/setComment")
def h_set_comment(ctx):
    parent = S.comments.get(ctx.i("comment_id", "commentTwoId", "reply_id")) if ctx.get("comment_id", "commentTwoId", "reply_id") else None
    if parent and parent.get("deleted"):
        raise Biz(404, "评论不存在")
    work = S.work(parent["scene_id"] if parent else ctx.i("scene_id", "work_id", "workId"))
    c = add_comment(ctx, work, ctx.s("comment", "value", "content"), parent)
    return {"id": c["id"], "comment_amount": len([x for x in S.comments.values() if x["scene_id"] == work["id"] and not x.get("deleted")])}


@api("solrozo/comment/two/reply")
def h_comment_reply(ctx):
    parent = S.comments.get(ctx.i("id", "comment_id"))
    if not parent or parent.get("deleted"):
        raise Biz(404, "评论不存在")
    c = add_comment(ctx, S.work(parent["scene_id"]), ctx.s("comment", "content"), parent)
    return {"id": c["id"]}


@api("solrozo/comment/like")
def h_comment_like(ctx):
    u = ctx.need_user()
    c = S.comments.get(ctx.i("id", "comment_id"))
    if not c or c.get("deleted"):
        raise Biz(404, "评论不存在")
    if u["id"] in c["likes"]:
        c["likes"].discard(u["id"])
    else:
        c["likes"].add(u["id"])
    return {"state": u["id"] in c["likes"], "like_amount": len(c["likes"])}


@api("solrozo/comment/delete")
def h_comment_delete(ctx):
    u = ctx.need_user()
    c = S.comments.get(ctx.i("id", "comment_id"))
    if not c or c.get("deleted"):
        raise Biz(404, "评论不存在")
    w = S.works.get(c["scene_id"], {})
    if u["id"] not in (c["user_id"], w.get("user_id")):
        raise Biz(403, "不能删除别人的评论")
    c["deleted"] = True
    for r in S.comments.values():
        if r.get("root", r.get("parent")) == c["id"]:
            r["deleted"] = True
    return {"comment_amount": len([x for x in S.comments.values() if x["scene_id"] == c["scene_id"] and not x.get("deleted")])}


@api("solrozo/like")
def h_like(ctx):
    u = ctx.need_user()
    w = S.work(ctx.i("scene_id", "work_id", "id"))
    if u["id"] in w["likes"]:
        w["likes"].discard(u["id"])
    else:
        w["likes"].add(u["id"])
        if w["user_id"] != u["id"]:
            S.messages.append({"id": S.new_id(), "type": 1, "from": u["id"], "to": w["user_id"], "content": "赞了你的作品",
                               "work_id": w["id"], "time": now_ms()})
        earn_exp(ctx, u["id"], 1, "点赞成功")
    return {"like": u["id"] in w["likes"], "like_amount": len(w["likes"])}


def flower_balance(u):
    return u.get("flowers", 0)


@api("solrozo/user/getUserFlowerAmount")
def h_flower_amount(ctx):
    u = ctx.need_user()
    return {"flower_amount": flower_balance(u), "expire_amount": u.get("expire_flowers", 0)}


@api("solrozo/giveFlower")
def h_give_flower(ctx):
    u = ctx.need_user()
    w = S.work(ctx.i("work_id", "workId"))
    n = ctx.i("amount", "flower_amount", default=1)
    if n <= 0:
        raise Biz(400, "送花数量不正确")
    if flower_balance(u) < n:
        raise Biz(1001, "鲜花不足")
    u["flowers"] -= n
    S.record(u["id"], "flower", -n, "送花给《%s》" % w["name"])
    w["flower_amount"] = w.get("flower_amount", 0) + n
    owner = S.user(w["user_id"])
    owner["coins"] = owner.get("coins", 0) + n
    S.record(owner["id"], "coin", n, "作品《%s》收到鲜花" % w["name"])
    coin = n // 10 + 1
    u["coins"] = u.get("coins", 0) + coin
    S.record(u["id"], "coin", coin, "送花奖励")
    if owner["id"] != u["id"]:
        S.messages.append({"id": S.new_id(), "type": 6, "from": u["id"], "to": owner["id"], "content": "送了你%d朵鲜花" % n,
                           "work_id": w["id"], "amount": n, "time": now_ms()})
    u.setdefault("sent_flowers", []).append({"to": owner["id"], "work_id": w["id"], "amount": n, "time": now_ms()})
    if w.get("activity_id"):
        S.joins.setdefault((w["activity_id"], w["id"]), {"votes": [], "flowers": [], "gifts": []})["flowers"].append(
            {"user_id": u["id"], "amount": n, "time": now_ms()})
    earn_exp(ctx, u["id"], n, "送花成功")
    return {"workFlowerAmount": w["flower_amount"], "coin": coin}


@api("user/holdUser")
def h_follow(ctx):
    u = ctx.need_user()
    other = S.user(ctx.i("hold_id", "id", "user_id"))["id"]
    if other == u["id"]:
        raise Biz(400, "不能关注自己")
    if other in u["blacklist"] or u["id"] in S.users[other]["blacklist"]:
        raise Biz(403, "对方已被拉黑")
    if (u["id"], other) in S.follows:
        S.follows.discard((u["id"], other))
    else:
        S.follows.add((u["id"], other))
    return {"attention_status": follow_status(u["id"], other)}


@api("solrozo/findHold")
def h_find_follow(ctx):
    return {"attention_status": follow_status(ctx.uid, ctx.i("id", "hold_id", "user_id"))}


@api("solrozo/userMsg")
def h_user_msg(ctx):
    u = S.user(ctx.i("id", "user_id"))
    if ctx.uid and ctx.uid != u["id"]:
        S.visits.append({"visitor": ctx.uid, "host": u["id"], "time": now_ms()})
    return user_profile(u, ctx.uid)


@api("solrozo/share")
def h_share(ctx):
    w = S.works.get(ctx.i("work_id")) or S.works.get(ctx.i("user_id"))
    if not w or w.get("deleted"):
        raise Biz(404, "作品不存在")
    w["share_amount"] = w.get("share_amount", 0) + 1
    if ctx.uid:
        earn_exp(ctx, ctx.uid, 3, "分享成功")
    owner = S.user(w["user_id"])
    return {"title": w["name"], "desc": "%s的作品，快来看看吧" % owner["name"], "url": BASE + "/files/share/%d.html" % w["id"],
            "icon": url(w.get("logo"))}


@api("main/work/describe/submit")
def h_describe_submit(ctx):
    w = S.work(ctx.i("work_id"))
    t = new_task(ctx, "describe", {"work_id": w["id"]})
    return {"task_id": t["id"]}


@api("main/work/describe")
def h_describe(ctx):
    w = S.work(ctx.i("work_id"))
    t = next((t for t in sorted(S.tasks.values(), key=lambda t: -t["created"]) if t["kind"] == "describe"
              and t["input"]["work_id"] == w["id"]), None)
    if t and task_state(t) == "done":
        return {"describe": "《%s》：%s" % (w["name"], "、".join(w.get("tags", [])) or "美好的回忆")}
    return {"describe": None}


# ---------------------------------------------------------------- work management

def own_work(ctx, *names):
    u = ctx.need_user()
    w = S.work(ctx.i(*names))
    if w["user_id"] != u["id"]:
        raise Biz(403, "只能操作自己的作品")
    return w


@api("solrozo/deleteWork")
def h_delete_work(ctx):
    w = own_work(ctx, "id", "work_id")
    w["deleted"] = True
    return {}


@api("solrozo/work/onTop")
def h_on_top(ctx):
    w = own_work(ctx, "work_id", "id")
    top = ctx.b("onTop", "on_top", "is_top", default=True)
    if top:
        for o in S.works.values():
            if o["user_id"] == w["user_id"]:
                o["on_top"] = False
    w["on_top"] = top
    return {"is_onTop": top}


@api("solrozo/work/setHide", "solrozo/work/user/update/hide")
def h_set_hide(ctx):
    w = own_work(ctx, "work_id", "id")
    w["is_hide"] = ctx.b("is_hide", "hide")
    return {"is_hide": w["is_hide"]}


@api("solrozo/work/updateTitle")
def h_update_title(ctx):
    w = own_work(ctx, "work_id", "id")
    title = ctx.s("title", "name").strip()
    if not title:
        raise Biz(400, "标题不能为空")
    w["name"] = title
    return {"title": title}


@api("solrozo/work/setLogo")
def h_set_logo(ctx):
    w = own_work(ctx, "id", "work_id")
    w["logo"] = key_of(ctx.s("logo_path", "path"))
    return {"logo_url": url(w["logo"])}


@api("solrozo/sceneList")
def h_scene_list(ctx):
    w = S.work(ctx.i("id", "work_id"))
    return {"list": [scene_item(S.scenes[i], ctx.uid) for i in w.get("scenes", []) if i in S.scenes]}


@api("solrozo/scene/collect")
def h_scene_collect(ctx):
    u = ctx.need_user()
    s = scene_or_404(ctx.i("id", "scene_id"))
    s["collectors"].add(u["id"])
    return {"collected": True}


@api("solrozo/scene/collect/cancel")
def h_scene_uncollect(ctx):
    u = ctx.need_user()
    s = scene_or_404(ctx.i("id", "scene_id"))
    s["collectors"].discard(u["id"])
    return {"collected": False}


@api("solrozo/scene/is_collect")
def h_scene_is_collect(ctx):
    return {"collected": ctx.uid in scene_or_404(ctx.i("id", "scene_id"))["collectors"]}


@api("solrozo/scene/tags/update")
def h_scene_tags(ctx):
    u = ctx.need_user()
    s = scene_or_404(ctx.i("id", "scene_id"))
    if s.get("user_id") != u["id"]:
        raise Biz(403, "只能修改自己的素材")
    s["tags"] = [str(t) for t in ctx.lst("tags")]
    return {"tags": s["tags"]}


def scene_or_404(sid):
    s = S.scenes.get(sid)
    if not s or s.get("deleted"):
        raise Biz(404, "素材不存在")
    return s


# ---------------------------------------------------------------- tasks (render, face swap, recognition...)

def new_task(ctx, kind, inp, **extra):
    t = dict({"id": "%s-%d" % (kind, S.new_id()), "kind": kind, "input": inp, "user_id": ctx.uid, "created": time.time(),
              "polls": 0}, **extra)
    S.tasks[t["id"]] = t
    return t


def task_state(t, poll=False):
    """queued -> running -> done: done after S.task_polls polls or S.task_seconds seconds; failed if the input said so."""
    if poll:
        t["polls"] += 1
    if t.get("failed"):
        return "failed"
    if t["polls"] >= S.task_polls or time.time() - t["created"] >= S.task_seconds:
        return "done"
    return "running" if t["polls"] > 0 else "queued"


def task_progress(t):
    st = task_state(t)
    if st == "done":
        return 1.0
    return round(min(0.9, max(t["polls"] / float(S.task_polls + 1), (time.time() - t["created"]) / S.task_seconds)), 2)


def find_task(tid, kind=None):
    t = S.tasks.get(str(tid))
    if not t or (kind and t["kind"] not in (kind if isinstance(kind, tuple) else (kind,))):
        raise Biz(404, "任务不存在")
    return t


# ---------------------------------------------------------------- sign-in

def login_answer(u, token, registered_flowers=0):
    return dict(user_profile(u, u["id"]), token=token, register_flower_amount=registered_flowers)


def md5(s):
    return hashlib.md5(s.encode()).hexdigest()


def check_sms(phone, code):
    issued = S.sms.get(phone)
    return bool(issued) and code in (issued, md5(issued), md5(issued).upper())


@api("user/verify")
def h_verify(ctx):
    phone = ctx.s("phone").strip()
    if not (phone.isdigit() and len(phone) == 11):
        raise Biz(400, "请输入正确的手机号")
    code = "%06d" % random.randint(0, 999999)
    S.sms[phone] = code
    log("SMS %s -> %s (type %s)" % (phone, code, ctx.s("type")))
    return {}


def new_user(**kw):
    uid = S.new_id()
    u = {"id": uid, "name": "用户%d" % uid, "phone": "", "sex": 2, "image": "seed/avatar/default.png", "region_id": "",
         "city_name": "", "signature": "", "flowers": 10, "diamonds": 0, "coins": 0, "exp": 0, "blacklist": [],
         "vip_expire": None, "svip_expire": None, "records": [], "created": now_ms()}
    u.update(kw)
    S.users[uid] = u
    S.seed_keys.add(u["image"])
    return u


@api("user/phoneLogin")
def h_phone_login(ctx):
    phone = ctx.s("phone").strip()
    code = ctx.s("verifyInt", "ps", "code", "verify_code")
    if not check_sms(phone, code):
        raise Biz(1002, "验证码错误")
    del S.sms[phone]
    u = next((x for x in S.users.values() if x.get("phone") == phone), None)
    gift = 0
    if u is None:
        gift = 10
        u = new_user(phone=phone, name="用户" + phone[-4:])
    if u.get("deleted_at"):
        u.pop("deleted_at")
    return login_answer(u, S.issue_token(u["id"]), gift)


def wechat_identity(code):
    if not code.startswith("wx-code-") or len(code) <= 8:
        raise Biz(1003, "微信授权失败")
    tail = code[8:]
    return "wx-openid-" + tail, "wx-union-" + tail


@api("user/wechatLogin")
def h_wechat_login(ctx):
    openid, union = wechat_identity(ctx.s("code"))
    u = next((x for x in S.users.values() if x.get("openid") == openid or x.get("unionid") == union), None)
    gift = 0
    if u is None:
        gift = 10
        u = new_user(openid=openid, unionid=union, name="微信用户" + openid[-4:])
    return login_answer(u, S.issue_token(u["id"]), gift)


@api("user/bindphone", "solrozo/user/phone/bind")
def h_bind_phone(ctx):
    u = ctx.need_user()
    phone = ctx.s("phone").strip()
    if not check_sms(phone, ctx.s("verifyInt", "ps", "code")):
        raise Biz(1002, "验证码错误")
    other = next((x for x in S.users.values() if x.get("phone") == phone and x["id"] != u["id"]), None)
    if other:
        raise Biz(1004, "该手机号已绑定其他账号")
    del S.sms[phone]
    u["phone"] = phone
    return {"token": S.issue_token(u["id"])}


@api("solrozo/wechat/check", "user/wechatCheck", "solrozo/user/wechat/check")
def h_wechat_check(ctx):
    u = ctx.need_user()
    openid, union = wechat_identity(ctx.s("code"))
    other = next((x for x in S.users.values() if x.get("unionid") == union and x["id"] != u["id"]), None)
    return {"change_bind": bool(other), "union_id": union, "open_id": openid,
            "message": "该微信已绑定其他账号，是否换绑？" if other else ""}


@api("solrozo/wechat/bind", "user/bindWeixin", "solrozo/user/wechat/bind", "user/wechatBind")
def h_wechat_bind(ctx):
    u = ctx.need_user()
    union = ctx.s("union_id", "unionid")
    if not union:
        raise Biz(400, "缺少微信信息")
    for x in S.users.values():
        if x.get("unionid") == union and x["id"] != u["id"]:
            x["unionid"] = x["openid"] = None
    u["unionid"], u["openid"] = union, ctx.s("open_id", "openid")
    return {}


@api("user/logout", "solrozo/user/logout")
def h_logout(ctx):
    for t in [t for t, uid in S.tokens.items() if uid == ctx.uid]:
        del S.tokens[t]
    return {}


# ---------------------------------------------------------------- purchases: products, orders (unpaid until /__control/pay)

def catalog():
    """Every product by its transaction_id, with its kind."""
    out = {}
    for kind in ("vip", "svip", "diamond", "flower"):
        for p in S.products.get(kind, []):
            out[p["id"]] = dict(p, kind=kind)
    return out


def member_view(p, kind):
    months = max(p["days"] // 30, 1)
    return {"id": p["id"], "transaction_id": p["id"], "name": p["name"], "price": p["price"], "days": p["days"],
            "discount_price": p.get("original_price", p["price"]) - p["price"], "original_price": p.get("original_price", p["price"]),
            "price_per_month_desc": "约%.1f元/月" % (p["price"] / 100.0 / months), "renew_desc": "", "discount_desc": p.get("discount_desc", ""),
            "mini_wechat_pay_url": "pages/pay?product=%s" % p["id"], "member_type": kind, "default": bool(p.get("default")),
            "is_default": bool(p.get("default"))}


def amount_view(p):
    return {"amount": p["amount"], "price": p["price"], "amount_desc": "%d" % p["amount"], "price_desc": "¥%g" % (p["price"] / 100.0),
            "coin": p.get("coin", p["price"]), "transaction_id": p["id"], "mini_wechat_pay_url": "pages/pay?product=%s" % p["id"],
            "default": bool(p.get("default"))}


NOTICE = {"title": "购买须知", "content": ["虚拟商品购买后不支持退款", "如有问题请联系客服"]}


@api("main/member/product_info")
def h_member_products(ctx):
    return {"items": [member_view(p, "vip") for p in S.products.get("vip", [])],
            "svip_items": [member_view(p, "svip") for p in S.products.get("svip", [])],
            "mini_wechat_pay_username": "", "pic": {"url": url("seed/pay/vip_rights.png"), "aspect": 1.5, "banner_url": url("seed/pay/vip_banner.png")},
            "svip_pic": {"url": url("seed/pay/svip_rights.png"), "aspect": 1.5, "banner_url": url("seed/pay/svip_banner.png")},
            "button_text": "立即开通", "renew_text": "续费"}


@api("main/diamond/product_info")
def h_diamond_products(ctx):
    u = S.users.get(ctx.uid, {})
    return {"diamond_amount": u.get("diamonds", 0), "coin_amount": u.get("coins", 0), "notice": NOTICE,
            "items": [amount_view(p) for p in S.products.get("diamond", [])], "mini_wechat_pay_username": ""}


@api("main/flower/product_info")
def h_flower_products(ctx):
    u = S.users.get(ctx.uid, {})
    return {"flower_amount": u.get("flowers", 0), "coin_amount": u.get("coins", 0), "notice": NOTICE,
            "items": [amount_view(p) for p in S.products.get("flower", [])], "mini_wechat_pay_username": ""}


@api("main/member/discount", "main/vip/discount", "main/member/discount/info")
def h_vip_discount(ctx):
    u = ctx.need_user()
    kind = ctx.s("member_type", default="vip") or "vip"
    items = S.products.get(kind, []) or S.products.get("vip", [])
    offer = [p for p in items if p.get("original_price", p["price"]) > p["price"]]
    show = bool(offer) and not is_vip(u, kind if kind in ("vip", "svip") else "vip")
    return {"is_show": show, "is_new_user": not any(o["user_id"] == u["id"] for o in S.orders.values()),
            "expire_countdown": 600000, "product": member_view(offer[0], kind) if show else None}


def create_order(ctx, method):
    u = ctx.need_user()
    tid = ctx.s("transaction_id", "transactionId", "product_id", "productId")
    p = catalog().get(tid)
    if not p:
        raise Biz(404, "商品不存在")
    price = ctx.i("price", "act_fee", "productPrice", "diamondPrice", default=p["price"])
    if price != p["price"] and method != "coin":
        raise Biz(400, "价格已变化，请刷新")
    cost = p.get("coin", p["price"])
    if method == "coin" and u.get("coins", 0) < cost:
        raise Biz(1005, "金币不足")
    oid = S.new_id()
    o = {"order_id": oid, "user_id": u["id"], "transaction_id": tid, "kind": p["kind"], "method": method,
         "price": p["price"], "amount": p.get("amount", 0), "days": p.get("days", 0), "state": "unpaid", "created": now_ms()}
    S.orders[oid] = o
    if method == "coin":
        u["coins"] -= cost
        S.record(u["id"], "coin", -cost, "金币兑换")
        pay_order(oid)
        return {"order_id": oid}
    if method == "alipay":
        return {"order_id": oid, "order_str": "local_alipay&order_id=%d&total_fee=%d" % (oid, p["price"])}
    nonce = os.urandom(8).hex()
    return {"order_id": oid, "params": {"appid": "wx-local-app", "prepayid": "wx-prepay-%d" % oid, "package": "Sign=WXPay",
                                        "noncestr": nonce, "timestamp": str(now_s()), "sign": md5("%d%s" % (oid, nonce))}}


@api("main/pay/alipay", "main/order/alipay", "main/diamond/alipay", "main/flower/alipay", "main/member/alipay",
     "main/member/direct/alipay", "main/diamond/direct/alipay", "main/flower/direct/alipay")
def h_alipay(ctx):
    return create_order(ctx, "alipay")


@api("main/pay/wxpay", "main/order/wxpay", "main/diamond/wxpay", "main/flower/wxpay", "main/member/wxpay",
     "main/member/direct/wxpay", "main/diamond/direct/wxpay", "main/flower/direct/wxpay")
def h_wxpay(ctx):
    return create_order(ctx, "wxpay")


@api("main/pay/coin", "main/order/coin", "main/diamond/coin_pay", "main/flower/coin_pay", "main/diamond/coin", "main/flower/coin")
def h_coin_pay(ctx):
    return create_order(ctx, "coin")


@api("main/pay/query", "main/order/query", "main/pay/status", "main/order/status", "main/order/payment/query")
def h_order_query(ctx):
    u = ctx.need_user()
    oid = ctx.i("order_id", "orderId")
    if oid:
        o = S.orders.get(oid)
        if not o or o["user_id"] != u["id"]:
            raise Biz(404, "订单不存在")
    else:
        tid = ctx.s("transaction_id", "transactionId", "product_id", "productId")
        mine = [o for o in S.orders.values() if o["user_id"] == u["id"] and o["transaction_id"] == tid]
        o = max(mine, key=lambda o: o["created"]) if mine else None
    paid = bool(o and o["state"] == "paid")
    return {"is_pay_succeed": paid, "order_id": o["order_id"] if o else 0, "state": o["state"] if o else "none"}


def pay_order(oid):
    """The only way an order becomes paid: credits what the order says."""
    o = S.orders.get(oid)
    if not o:
        raise Biz(404, "no such order")
    if o["state"] == "paid":
        return o
    o["state"], o["paid_at"] = "paid", now_ms()
    u = S.user(o["user_id"])
    if o["kind"] in ("vip", "svip"):
        key = o["kind"] + "_expire"
        base = max(u.get(key) or 0, now_ms())
        u[key] = base + o["days"] * 86400000
        if o["kind"] == "svip":
            u["vip_expire"] = max(u.get("vip_expire") or 0, u[key])
    elif o["kind"] == "diamond":
        u["diamonds"] = u.get("diamonds", 0) + o["amount"]
        S.record(u["id"], "diamond", o["amount"], "充值钻石")
    elif o["kind"] == "flower":
        u["flowers"] = u.get("flowers", 0) + o["amount"]
        S.record(u["id"], "flower", o["amount"], "购买鲜花")
    return o


# ---------------------------------------------------------------- mine: works, fans, follows, visitors, levels, records

@api("solrozo/myworks")
def h_my_works(ctx):
    u = ctx.need_user()
    ws = [w for w in user_works(u["id"], u["id"]) if not w.get("is_record")]
    part, seq = page(ws, ctx, default_limit=50)
    return {"list": [work_item(w, u["id"]) for w in part], "sum": len(ws), "seq": seq}


@api("solrozo/mytutti")
def h_my_karaoke(ctx):
    u = ctx.need_user()
    ws = [w for w in user_works(u["id"], u["id"]) if w.get("is_record")]
    part, seq = page(ws, ctx, default_limit=50)
    return {"list": [work_item(w, u["id"]) for w in part], "sum": len(ws), "seq": seq}


@api("solrozo/myActivity")
def h_my_activity(ctx):
    u = ctx.need_user()
    ws = [w for w in user_works(u["id"], u["id"]) if w.get("activity_id")]
    part, seq = page(ws, ctx, default_limit=50)
    return {"list": [work_item(w, u["id"]) for w in part], "sum": len(ws), "seq": seq}


@api("solrozo/fanslist")
def h_fans(ctx):
    uid = ctx.i("user_id") or ctx.need_user()["id"]
    part, _ = page([S.users[i] for i in reversed(fans_of(uid)) if i in S.users], ctx, default_limit=50)
    return {"list": [user_row(u, ctx.uid) for u in part]}


@api("solrozo/holdlist")
def h_follow_list(ctx):
    uid = ctx.i("user_id") or ctx.need_user()["id"]
    part, _ = page([S.users[i] for i in reversed(follows_of(uid)) if i in S.users], ctx, default_limit=50)
    return {"list": [user_row(u, ctx.uid) for u in part]}


@api("solrozo/visitor")
def h_visitors(ctx):
    u = ctx.need_user()
    seen, rows = set(), []
    for v in sorted((v for v in S.visits if v["host"] == u["id"]), key=lambda v: -v["time"]):
        if v["visitor"] not in seen and v["visitor"] in S.users:
            seen.add(v["visitor"])
            rows.append((S.users[v["visitor"]], v["time"]))
    part, _ = page(rows, ctx, default_limit=50)
    return {"visitor": [dict(user_row(x, u["id"]), visit_time_string=time.strftime("%m-%d %H:%M", time.localtime(t / 1000)))
                        for x, t in part]}


@api("solrozo/karaoke/grade")
def h_karaoke_grade(ctx):
    u = ctx.need_user()
    amount = u.get("exp", 0)
    grades = [{"grade": str(g), "level": g, "name": "Lv.%d" % g, "amount": (g - 1) * 100, "need_amount": (g - 1) * 100,
               "icon": url("seed/medal/1.png"), "is_default": g == grade_of(u), "list": ["升到%d级需要%d" % (g, (g - 1) * 100)]}
              for g in range(1, 11)]
    return {"amount": amount, "upgrade_amount": grade_of(u) * 100, "grade_list": grades}


@api("solrozo/karaoke/gift/list")
def h_ktv_gifts(ctx):
    u = ctx.need_user()
    rows = [r for r in reversed(u["records"]) if r["kind"] == "coin" and "礼物" in r["desc"]]
    part, _ = page(rows, ctx)
    return [{"desc": r["desc"], "create_time": time.strftime("%Y-%m-%d %H:%M", time.localtime(r["time"] / 1000)), "coin": r["amount"]}
            for r in part]


def fmt_time(ms):
    return time.strftime("%Y-%m-%d %H:%M", time.localtime(ms / 1000))


@api("solrozo/diamond/list")
def h_diamond_records(ctx):
    u = ctx.need_user()
    part, _ = page([r for r in reversed(u["records"]) if r["kind"] == "diamond"], ctx)
    return [{"id": r["id"], "user_id": u["id"], "type": 1 if r["amount"] > 0 else 2, "amount": "%+d" % r["amount"],
             "current_amount": r["balance"], "message": r["desc"], "time": fmt_time(r["time"]), "icon": url("seed/icon/diamond.png")}
            for r in part]


@api("solrozo/getFlowerAccount")
def h_flower_records(ctx):
    u = ctx.need_user()
    part, _ = page([r for r in reversed(u["records"]) if r["kind"] == "flower"], ctx)
    return [{"id": r["id"], "user_id": u["id"], "type": 1 if r["amount"] > 0 else 2, "amount": r["amount"],
             "current_amount": r["balance"], "time": fmt_time(r["time"]), "desc": r["desc"]} for r in part]


@api("solrozo/queryCoinRecordList")
def h_coin_records(ctx):
    u = ctx.need_user()
    part, _ = page([r for r in reversed(u["records"]) if r["kind"] == "coin"], ctx)
    return [{"timeStamp": r["time"], "operation": 1 if r["amount"] > 0 else 2, "bizType": 1, "coinSum": abs(r["amount"]),
             "desc": r["desc"]} for r in part]


WITHDRAW_STEPS = [100, 500, 1000]


@api("solrozo/queryCoinWithdrawCoupon")
def h_withdraw_coupons(ctx):
    u = ctx.need_user()
    first = not any(r["desc"] == "金币提现" for r in u["records"])
    # isMaxAble: the largest step the balance covers (the app preselects it).
    top = max([v for v in WITHDRAW_STEPS if u.get("coins", 0) >= v], default=None)
    return {"needCoupon": False, "couponList": [{"value": v, "couponNum": 1, "isFirstWithdraw": first, "isMaxAble": v == top,
                                                 "isAble": u.get("coins", 0) >= v} for v in WITHDRAW_STEPS]}


def withdraw_numbers(amount):
    tax = amount // 10
    return {"description": "提现将在1-3个工作日内到账", "amount": amount, "amount_text": "%d金币" % amount, "tax_amount": tax,
            "tax_amount_text": "%d金币" % tax, "actual_amount": amount - tax, "actual_amount_text": "%.2f元" % ((amount - tax) / 100.0)}


@api("main/coin/take_money_info")
def h_withdraw_info(ctx):
    u = ctx.need_user()
    return withdraw_numbers(ctx.i("coin_amount", default=u.get("coins", 0)))


@api("main/coin/take_money")
def h_withdraw(ctx):
    u = ctx.need_user()
    amount = ctx.i("coin_amount")
    if amount <= 0 or amount > u.get("coins", 0):
        raise Biz(1005, "金币不足")
    u["coins"] -= amount
    S.record(u["id"], "coin", -amount, "金币提现")
    return withdraw_numbers(amount)


@api("solrozo/mv/render/recover", "solrozo/mv/render/other/recover")
def h_vip_recover(ctx):
    u = ctx.need_user()
    w = S.work(ctx.i("work_id"))
    if not is_vip(u):
        raise Biz(1006, "开通会员后可高清修复")
    t = next((t for t in S.tasks.values() if t["kind"] == "recover" and t["input"]["work_id"] == w["id"] and t["user_id"] == u["id"]), None)
    t = t or new_task(ctx, "recover", {"work_id": w["id"]})
    st = task_state(t, poll=True)
    if st == "done":
        ensure_output(t, "render/recover/%d.mp4" % w["id"])
    return {"draft_id": w.get("draft_id", 0), "status": {"queued": 0, "running": 1, "done": 2}[st], "work_id": w["id"],
            "url": url(t.get("output")) or None, "cdn_url": url(t.get("output")) or None, "progress": task_progress(t)}


@api("solrozo/mv/render/recover/ordinary")
def h_recover_enqueue(ctx):
    u = ctx.need_user()
    w = S.work(ctx.i("work_id"))
    mine = [t for t in S.tasks.values() if t["kind"] == "recover_queue" and t["user_id"] == u["id"]]
    if len(mine) >= 3:
        raise Biz(1007, "今日修复次数已用完")
    new_task(ctx, "recover_queue", {"work_id": w["id"]})
    return {}


@api("solrozo/mv/render/recover/ordinary/query")
def h_recover_status(ctx):
    u = ctx.need_user()
    wid = ctx.i("work_id")
    mine = [t for t in S.tasks.values() if t["kind"] == "recover_queue" and t["user_id"] == u["id"]]
    t = next((t for t in mine if t["input"]["work_id"] == wid), None)
    queue = sorted((t for t in S.tasks.values() if t["kind"] == "recover_queue" and task_state(t) != "done"), key=lambda t: t["created"])
    st = task_state(t, poll=True) if t else None
    return {"status": {None: 0, "queued": 1, "running": 1, "done": 2}[st], "max_recover_amount": 3,
            "remain_recover_amount": 3 - len(mine), "sequence": queue.index(t) + 1 if t in queue else 0,
            "remaining": len(queue), "is_vip": is_vip(u)}


# ---------------------------------------------------------------- personal centre, honours, medals

@api("solrozo/userMsg/home/*")
def h_user_home(ctx):
    u = S.user(int(ctx.tail.strip("/") or ctx.uid or 0))
    g = grade_of(u)
    return {"id": u["id"], "user_image": url(u.get("image")), "user_name": u["name"], "title": "Lv.%d" % g,
            "medal_url": user_profile(u)["medal_url"], "grade": g, "gain_exp": u.get("exp", 0), "next_level_exp": g * 100,
            "next_level_text": "再获得%d经验升级" % (g * 100 - u.get("exp", 0)), "definition": "720P", "hd_renderer": 1 if is_vip(u) else 0,
            "skip_text": "", "medal_list": medal_list(u), "limit_exp_text": "每日经验上限200", "is_vip": is_vip(u), "is_svip": is_vip(u, "svip"),
            "vip_card": {"background_url": url("seed/pay/vip_card.png"), "member_status": 1 if is_vip(u) else 0,
                         "expire_date": fmt_time(u["vip_expire"]) if u.get("vip_expire") else "", "image_scale": 3.0,
                         "button_text": "续费" if is_vip(u) else "开通", "banner_url": None, "buy_member_type": "vip",
                         "svip_expire_date": fmt_time(u["svip_expire"]) if u.get("svip_expire") else None},
            "flower": {"amount": u.get("flowers", 0), "expireAmount": u.get("expire_flowers", 0), "rule": ["鲜花可送给喜欢的作品"]},
            "coin": {"amount": u.get("coins", 0), "rule": ["作品收到鲜花可获得金币"]},
            "diamond": {"amount": u.get("diamonds", 0), "rule": ["钻石可用于高级功能"]}}


@api("solrozo/grade/doc")
def h_grade_doc(ctx):
    return {"list": ["等级越高，可用的清晰度越高"],
            "table": {"title": "等级与清晰度", "list": [{"level": "Lv.1-5", "definition": "标清", "resolution": "540P"},
                                                   {"level": "Lv.6+", "definition": "高清", "resolution": "720P"}]},
            "grade_list": [{"title": "如何升级", "list": [{"text": "发布作品 +10"}, {"text": "评论 +2"}, {"text": "送花 +1/朵"}]}]}


@api("solrozo/upgrade/task")
def h_upgrade_task(ctx):
    u = ctx.need_user()
    done_pub = bool(user_works(u["id"], u["id"]))
    task = lambda t, d, ok: {"title": t, "desc": d, "background_url": None, "background_color": "#FFF3E0" if ok else "#FFFFFF",
                             "button": {"text": "已完成" if ok else "去完成", "scheme": "", "type": 0}}
    items = [(("发布一个作品", "经验+10"), done_pub), (("给作品送花", "经验+1/朵"), bool(u.get("sent_flowers")))]
    return {"completed": [task(a, b, True) for (a, b), ok in items if ok], "task": [task(a, b, False) for (a, b), ok in items if not ok]}


@api("solrozo/userMsg/medal/set")
def h_medal_set(ctx):
    u = ctx.need_user()
    mid = ctx.i("id")
    if mid not in u.get("medals", []):
        raise Biz(1008, "尚未获得该勋章")
    u["wear_medal"] = mid
    return {}


@api("solrozo/user/honour")
def h_honour(ctx):
    u = S.user(ctx.i("user_id") or ctx.uid or 0)
    ml = medal_list(u)
    group = lambda title, t: {"title": title, "list": [m for m in ml if m["type"] == t]}
    records = activity_records(u["id"])
    return {"grade_medal": group("等级勋章", 1), "mv_medal": group("作品勋章", 2), "kg_medal": group("K歌勋章", 3),
            "ranking_info": {"weekRanking": {"title": "周榜", "number": str(rank_of(u["id"]))},
                             "allRanking": {"title": "总榜", "number": str(rank_of(u["id"]))}},
            "coin_list": records[:3], "activity_medal": group("活动勋章", 4)}


@api("solrozo/user/activityCoinRecord")
def h_activity_coin_records(ctx):
    part, _ = page(activity_records(ctx.i("user_id") or ctx.need_user()["id"]), ctx)
    return part


@api("solrozo/myAwardWorks")
def h_award_works(ctx):
    u = ctx.need_user()
    return [work_item(w, u["id"]) for w in user_works(u["id"], u["id"]) if w.get("activity_id") and w.get("flower_amount", 0) > 0]


# ---------------------------------------------------------------- settings, account

@api("main/user/teen/mode")
def h_teen_mode(ctx):
    u = ctx.need_user()
    on = ctx.i("teen_mode")
    pw = ctx.s("password")
    if on:
        if len(pw) != 4:
            raise Biz(400, "请输入4位密码")
        u["teen_mode"], u["teen_password"] = 1, pw
    else:
        if u.get("teen_mode") and pw != u.get("teen_password"):
            raise Biz(1009, "密码错误")
        u["teen_mode"] = 0
    return {"teen_mode": u.get("teen_mode", 0)}


@api("solrozo/getAreaList")
def h_areas(ctx):
    return {"list": S.areas}


@api("solrozo/user/update", "solrozo/updateUserInfo", "solrozo/user/edit", "user/updateUserInfo", "solrozo/editUserInfo")
def h_edit_user(ctx):
    u = ctx.need_user()
    if ctx.get("user_name") is not None:
        name = ctx.s("user_name").strip()
        if not name:
            raise Biz(400, "昵称不能为空")
        u["name"] = name
    if ctx.get("user_image") is not None:
        u["image"] = key_of(ctx.s("user_image"))
    if ctx.get("background_path") is not None:
        u["background"] = key_of(ctx.s("background_path"))
    if ctx.get("sex") is not None:
        u["sex"] = ctx.i("sex")
    if ctx.get("signature") is not None:
        u["signature"] = ctx.s("signature")
    code = ctx.s("city_code", "region_id")
    if code:
        u["region_id"] = code
        u["city_name"] = next((c["name"] for p in S.areas for c in p.get("city", []) if c["code"] == code), u.get("city_name", ""))
    return user_profile(u, u["id"])


@api("solrozo/feedback", "solrozo/user/feedback", "main/feedback")
def h_feedback(ctx):
    S.feedback.append({"user_id": ctx.uid, "type": ctx.i("type"), "content": ctx.s("feedback_content", "content"),
                       "image": ctx.s("feedback_image"), "time": now_ms()})
    if not S.feedback[-1]["content"].strip():
        S.feedback.pop()
        raise Biz(400, "请填写反馈内容")
    return {}


@api("solrozo/user/deleteAccount")
def h_delete_account(ctx):
    u = ctx.need_user()
    u["deleted_at"] = now_ms()
    return {}


@api("solrozo/user/cancelDeleteAccount")
def h_cancel_delete_account(ctx):
    ctx.need_user().pop("deleted_at", None)
    return {}


@api("solrozo/user/deleteAccountStatus")
def h_delete_account_status(ctx):
    u = ctx.need_user()
    pending = bool(u.get("deleted_at"))
    return {"status": pending, "title": "账号注销中" if pending else "注销账号",
            "message": "账号将在7天后注销，期间登录可撤销（注销申请时间：%s）" % fmt_time(u["deleted_at"]) if pending
            else "注销后账号数据将无法恢复，请谨慎操作",
            # The part of message the app shows highlighted.
            "strongMessage": "7天后注销" if pending else "请谨慎操作"}


@api("solrozo/report")
def h_report(ctx):
    S.reports.append({"user_id": ctx.uid, "type": ctx.i("type"), "target_id": ctx.i("target_id", "id", "user_id", "work_id"),
                      "params": ctx.p, "time": now_ms()})
    return {}


# ---------------------------------------------------------------- other users' pages, search

@api("solrozo/userList")
def h_user_list(ctx):
    u = S.user(ctx.i("id", "user_id"))
    t = ctx.i("type", default=1)
    if t == 2:
        items = [s for s in user_scenes(u["id"])]
        part, seq = page(items, ctx)
        vs = [scene_view(s, ctx.uid) for s in part]
        for v in vs:
            v.pop("_owner", None)
    else:
        ws = [w for w in user_works(u["id"], ctx.uid) if (t == 3) == bool(w.get("is_record")) and (t != 4 or w.get("activity_id"))]
        part, seq = page(ws, ctx)
        vs = [work_view(w, ctx.uid) for w in part]
    return {"user": user_brief(u), "scene": vs, "list": [{"scene": v, "work": v, "user": user_brief(u)} for v in vs], "seq": seq}


@api("solrozo/search/recommend")
def h_search_recommend(ctx):
    hot = sorted(S.songs.values(), key=lambda s: -s.get("hot", 0))
    rec = [{"id": w["id"], "content": w["name"], "icon": None} for w in visible_works(ctx.uid)[:5]]
    return {"recommend": rec, "list": rec, "hot": [{"id": s["id"], "content": s["name"], "icon": None} for s in hot[:5]]}


@api("solrozo/search/*")
def h_search(ctx):
    q = ctx.s("query", "keywords", "word").strip().lower()
    kind = ctx.tail.strip("/")
    if kind in ("user", "users"):
        us = [u for u in S.users.values() if q and (q in u["name"].lower() or q == str(u["id"]))]
        part, seq = page(us, ctx)
        return {"list": [dict(user_row(u, ctx.uid)) for u in part], "seq": seq}
    ws = [w for w in visible_works(ctx.uid) if q and (q in w["name"].lower() or any(q in t.lower() for t in w.get("tags", [])))]
    part, seq = page(ws, ctx)
    return {"list": [work_item(w, ctx.uid) for w in part], "seq": seq}


@api("solrozo/signIn/popup")
def h_signin_popup(ctx):
    u = S.users.get(ctx.uid)
    today = now_s() // 86400
    show = bool(u) and today not in S.sign_ins.get(u["id"], set())
    cmd = {"action": "async_command", "param": {"path": "/main/sign_in", "arguments": {}}}
    return {"popup_show": show, "scheme": base64.b64encode(json.dumps(cmd).encode()).decode() if show else "", "garden": None}


@api("solrozo/signIn/info")
def h_signin_info(ctx):
    u = ctx.need_user()
    days = S.sign_ins.setdefault(u["id"], set())
    today = now_s() // 86400
    signed = today in days
    streak = len(days)
    lst = [{"title": "第%d天" % (i + 1), "desc": "鲜花x1", "vip_desc": "会员鲜花x2",
            "award": [{"type": "flower", "icon": url("seed/icon/flower.png"), "text": "鲜花", "amount": 1}], "is_sign_in": i < streak}
           for i in range(7)]
    # is_sign_in: signed in today; the app's popup signs in with signIn/flowerH5/push.
    return {"list": lst, "is_vip": is_vip(u), "is_sign_in": signed}


@api("yinhua/signIn/flowerH5/push")
def h_signin_push(ctx):
    u = ctx.need_user()
    days = S.sign_ins.setdefault(u["id"], set())
    today = now_s() // 86400
    if today not in days:
        days.add(today)
        u["flowers"] = u.get("flowers", 0) + (2 if is_vip(u) else 1)
        S.record(u["id"], "flower", 2 if is_vip(u) else 1, "签到奖励")
    return {}


@api("solrozo/wechat/group")
def h_wechat_group(ctx):
    return {"user_name": "gh_local_group", "path": "pages/group/index", "title": "加入交流群", "image": url("seed/wechat/group.png")}


# ---------------------------------------------------------------- messages

def msg_row(m, viewer):
    u = S.users.get(m["from"], {"name": "", "sex": 2})
    w = S.works.get(m.get("work_id"), {})
    return {"id": m["id"], "user_id": m["from"], "scene_id": m.get("work_id", 0), "receive_id": m["to"],
            "user_image": url(u.get("image")), "user_name": u.get("name", ""), "sex": u.get("sex", 2), "scene_type": 2,
            "scene_path": url(w.get("logo")), "status": 1 if m.get("read") else 0, "type": m["type"], "message_type": m.get("message_type", 1),
            "comment_text": m["content"], "comment_time": m["time"], "like_time": m["time"], "message_content": m["content"],
            "message_time": m["time"], "official_content": m["content"], "content": m["content"], "title": m.get("title", "系统消息"),
            "return_flower_status": 1 if m.get("returned") else 0, "audioToText": False,
            "worksInfo": {"id": w["id"], "name": w["name"], "logo_path": url(w.get("logo")), "type": w.get("type", 1)} if w else None}


def inbox(uid, mtype, other=None):
    out = [m for m in S.messages if not m.get("deleted") and m["type"] == mtype and
           ((m["to"] == uid and (other is None or m["from"] == other)) or (mtype == 4 and other is not None and m["from"] == uid and m["to"] == other))]
    return sorted(out, key=lambda m: -m["time"])


@api("solrozo/message/list")
def h_message_list(ctx):
    u = ctx.need_user()
    t = ctx.i("type", default=1)
    other = ctx.opt_i("user_id")
    ms = inbox(u["id"], t, other if t == 4 else None)
    part, seq = page(ms, ctx, default_limit=50)
    for m in part:
        if m["to"] == u["id"]:
            m["read"] = True
    out = {"list": [msg_row(m, u["id"]) for m in part], "seq": seq}
    if t == 4 and other in S.users:
        o = S.users[other]
        out["user"] = {"id": o["id"], "region_id": o.get("region_id", ""), "sex": o["sex"], "user_image": url(o.get("image")), "user_name": o["name"]}
    return out


def categories(uid):
    unread = lambda t: len([m for m in inbox(uid, t) if not m.get("read")])
    return {"likeMsg": {"unread": unread(1), "name": "点赞"}, "commentMsg": {"unread": unread(2), "name": "评论"},
            "flowerMsg": {"unread": unread(6), "name": "鲜花"}, "officialMsg": {"unread": unread(3), "name": "系统消息"}}


def chat_sessions(uid):
    last = {}
    for m in sorted((m for m in S.messages if m["type"] == 4 and not m.get("deleted") and uid in (m["to"], m["from"])), key=lambda m: m["time"]):
        last[m["from"] if m["to"] == uid else m["to"]] = m
    out = []
    for other, m in sorted(last.items(), key=lambda kv: -kv[1]["time"]):
        o = S.users.get(other, {"name": "", "image": ""})
        out.append({"unread": len([x for x in inbox(uid, 4, other) if x["to"] == uid and not x.get("read")]), "user_image": url(o.get("image")),
                    "user_id": other, "user_name": o.get("name", ""), "content": m["content"], "message_time": m["time"], "item_type": 4})
    return out


@api("solrozo/message/category")
def h_message_category(ctx):
    return categories(ctx.need_user()["id"])


@api("yinhua/getMessage/v2", "solrozo/notification", "solrozo/message/notification")
def h_message_sessions(ctx):
    u = ctx.need_user()
    return dict(categories(u["id"]), userList=chat_sessions(u["id"]))


@api("solrozo/unread/amount")
def h_unread(ctx):
    u = S.users.get(ctx.uid)
    n = len([m for m in S.messages if u and m["to"] == u["id"] and not m.get("read") and not m.get("deleted")])
    return {"amount": n, "unread": n, "count": n, "unread_amount": n}


@api("yinhua/readMsg/v2", "solrozo/message/read")
def h_read(ctx):
    u = ctx.need_user()
    t, other = ctx.opt_i("type"), ctx.opt_i("user_id")
    for m in S.messages:
        if m["to"] == u["id"] and (t is None or m["type"] == t) and (other is None or m["from"] == other):
            m["read"] = True
    return {}


@api("solrozo/sendMessage")
def h_send_message(ctx):
    u = ctx.need_user()
    to = S.user(ctx.i("receive_id", "user_id"))
    text = ctx.s("official_content", "content")
    if not text.strip():
        raise Biz(400, "消息不能为空")
    if u["id"] in to.get("blacklist", []):
        raise Biz(403, "您已被对方拉黑")
    m = {"id": S.new_id(), "type": 4, "from": u["id"], "to": to["id"], "content": text, "message_type": ctx.i("message_type", default=1),
         "time": now_ms()}
    S.messages.append(m)
    return msg_row(m, u["id"])


@api("solrozo/message/*")
def h_message_delete(ctx):
    u = ctx.need_user()
    tail = ctx.tail.strip("/")
    if tail.isdigit():
        m = next((m for m in S.messages if m["id"] == int(tail) and u["id"] in (m["to"], m["from"])), None)
        if not m:
            raise Biz(404, "消息不存在")
        m["deleted"] = True
        return {}
    t = ctx.opt_i("type")
    for m in S.messages:
        if m["to"] == u["id"] and (t is None or m["type"] == t):
            m["deleted"] = True
    return {}


@api("solrozo/user/sendFlowerToHoldUser")
def h_return_flower(ctx):
    u = ctx.need_user()
    to = S.user(ctx.i("hold_user_id", "receive_id"))
    if flower_balance(u) < 1:
        raise Biz(1001, "鲜花不足")
    u["flowers"] -= 1
    to["flowers"] = to.get("flowers", 0) + 1
    S.record(u["id"], "flower", -1, "回赠鲜花给%s" % to["name"])
    S.record(to["id"], "flower", 1, "%s回赠的鲜花" % u["name"])
    for m in S.messages:
        if m["type"] == 6 and m["from"] == to["id"] and m["to"] == u["id"]:
            m["returned"] = True
    u.setdefault("sent_flowers", []).append({"to": to["id"], "amount": 1, "time": now_ms()})
    S.messages.append({"id": S.new_id(), "type": 6, "from": u["id"], "to": to["id"], "content": "回赠了你1朵鲜花", "amount": 1, "time": now_ms()})
    return {}


@api("solrozo/hold/karaoke/list")
def h_karaoke_friends(ctx):
    u = ctx.need_user()
    return {"list": [dict(user_row(S.users[i], u["id"]), room_id=0, room_type=0, is_online=False, status=0)
                     for i in follows_of(u["id"]) if i in S.users]}


# ---------------------------------------------------------------- contests (activities), gifts, votes

def join_of(aid, wid):
    return S.joins.setdefault((aid, wid), {"votes": [], "flowers": [], "gifts": []})


def activity_works(aid):
    return [w for w in S.works.values() if w.get("activity_id") == aid and not w.get("deleted")]


def work_scores(aid):
    """work id -> (votes, flowers, diamonds), from the join records plus seed flower counts."""
    out = {}
    for w in activity_works(aid):
        j = join_of(aid, w["id"])
        out[w["id"]] = (len(j["votes"]), sum(f["amount"] for f in j["flowers"]), sum(g["price"] * g["amount"] for g in j["gifts"]))
    return out


def ranking(aid, idx, wid):
    scores = work_scores(aid)
    order = sorted(scores, key=lambda k: (-scores[k][idx], k))
    return order.index(wid) + 1 if wid in order else 0


def activity_view(a, viewer=None):
    state = 1 if a["end_time"] > now_ms() and a.get("state", 1) != 3 else 3
    cmd = {"action": "open", "param": {"path": "/main/h5", "arguments": {"url": "activity/%d.html" % a["id"]}}}
    joined = viewer is not None and any(w["user_id"] == viewer for w in activity_works(a["id"]))
    return {"id": a["id"], "activity_id": a["id"], "title": a["title"], "desc": a.get("desc", ""), "description": a.get("desc", ""),
            "image": url(a.get("image")), "logo_url": url(a.get("image")), "banner_url": url(a.get("image")), "state": state,
            "start_time": a["start_time"], "end_time": a["end_time"], "join_amount": len(activity_works(a["id"])), "is_join": joined,
            "tag": a.get("tag"), "button": {"text": "进行中" if state == 1 else "已结束", "scheme": command_scheme(cmd), "type": 0}}


def enter_work_info(a, w, viewer):
    v, f, d = work_scores(a["id"]).get(w["id"], (0, 0, 0))
    return {"activity": activity_view(a, viewer), "work_id": w["id"], "name": w["name"], "logo_url": url(w.get("logo")),
            "poll_amount": v, "poll_ranking": ranking(a["id"], 0, w["id"]), "flower_amount": f, "flower_ranking": ranking(a["id"], 1, w["id"]),
            "diamond_amount": d, "diamond_ranking": ranking(a["id"], 2, w["id"])}


def activity_records(uid):
    out = []
    for a in S.activities.values():
        for w in activity_works(a["id"]):
            if w["user_id"] == uid:
                r = ranking(a["id"], 0, w["id"])
                out.append({"title": a["title"], "ranking": r, "coin": max(0, 100 - 20 * r), "time": fmt_time(a["end_time"]),
                            "type": 1, "score": work_scores(a["id"])[w["id"]][0], "award_score": 0})
    return out


def rank_of(uid):
    totals = {}
    for u in S.users.values():
        totals[u["id"]] = sum(w.get("flower_amount", 0) for w in user_works(u["id"], u["id"]))
    order = sorted(totals, key=lambda k: (-totals[k], k))
    return order.index(uid) + 1 if uid in order else 0


def activity_or_404(aid):
    a = S.activities.get(aid)
    if not a:
        raise Biz(404, "活动不存在")
    return a


@api("solrozo/activity/list")
def h_activity_list(ctx):
    acts = sorted(S.activities.values(), key=lambda a: -a["start_time"])
    part, _ = page(acts, ctx)
    mine = len([w for w in S.works.values() if w.get("activity_id") and w["user_id"] == ctx.uid and not w.get("deleted")])
    return {"join_amount": mine, "open_ranking_button": command_scheme({"action": "command", "param": {"path": "/main/year_rank", "arguments": {}}}), "list": [activity_view(a, ctx.uid) for a in part]}


@api("solrozo/activity/join/list")
def h_activity_joined(ctx):
    u = ctx.need_user()
    rows = [(S.activities[w["activity_id"]], w) for w in user_works(u["id"], u["id"]) if w.get("activity_id") in S.activities]
    part, _ = page(rows, ctx)
    return {"list": [enter_work_info(a, w, u["id"]) for a, w in part]}


@api("solrozo/activity/join/detail", "solrozo/activity/work/detail", "solrozo/activity/join/info")
def h_activity_work_detail(ctx):
    a = activity_or_404(ctx.i("activity_id"))
    w = S.work(ctx.i("work_id"))
    return enter_work_info(a, w, ctx.uid)


def history_rows(ctx, kind):
    aid, wid = ctx.i("activity_id"), ctx.i("work_id")
    rows = list(reversed(join_of(aid, wid)[kind]))
    giver = ctx.opt_i("user_id", "give_user_id")
    if giver:
        rows = [r for r in rows if r["user_id"] == giver]
    return page(rows, ctx)


def person(uid):
    u = S.users.get(uid, {"name": "", "image": ""})
    return {"user_id": uid, "user_image": url(u.get("image")), "user_name": u.get("name", "")}


def gift_row(g, wid):
    gift = next((x for x in S.gifts if x["id"] == g["gift_id"]), {"name": "", "icon": "", "svga": ""})
    return dict(person(g["user_id"]), amount=g["amount"], price=g["price"], gift_id=g["gift_id"], gift_name=gift["name"],
                create_time=g["time"], gift_icon_url=url(gift.get("icon")), gift_svga_url=url(gift.get("svga")), join_work_id=wid)


@api("solrozo/activity/join/flower/history")
def h_flower_history(ctx):
    part, seq = history_rows(ctx, "flowers")
    return {"list": [dict(person(r["user_id"]), flower_amount=r["amount"], create_time=r["time"]) for r in part], "seq": seq}


@api("solrozo/activity/join/poll/history")
def h_poll_history(ctx):
    part, seq = history_rows(ctx, "votes")
    return {"list": [dict(person(r["user_id"]), create_time=r["time"]) for r in part], "seq": seq}


@api("solrozo/activity/join/diamond/history", "solrozo/activity/join/gift/history")
def h_gift_history(ctx):
    part, seq = history_rows(ctx, "gifts")
    wid = ctx.i("work_id")
    allg = join_of(ctx.i("activity_id"), wid)["gifts"]
    best = max(allg, key=lambda g: g["price"] * g["amount"]) if allg else None
    giver = ctx.opt_i("user_id", "give_user_id")
    info = dict(person(giver or ctx.uid or 0), diamond_amount=sum(g["price"] * g["amount"] for g in allg if g["user_id"] == (giver or ctx.uid)))
    return {"list": [gift_row(g, wid) for g in part], "seq": seq, "best_gift": gift_row(best, wid) if best else None, "info": info}


@api("solrozo/activity/year/ranking")
def h_year_ranking(ctx):
    totals = {}
    for a in S.activities.values():
        for wid, (v, f, d) in work_scores(a["id"]).items():
            uid = S.works[wid]["user_id"]
            totals[uid] = totals.get(uid, 0) + v + f + d
    order = sorted(totals, key=lambda k: (-totals[k], k))
    part, _ = page(order, ctx)
    return {"list": [dict(person(uid), amount=totals[uid], ranking=order.index(uid) + 1, is_oneself=uid == ctx.uid) for uid in part]}


@api("solrozo/gift/list")
def h_gift_list(ctx):
    return {"list": [{"id": g["id"], "name": g["name"], "icon_url": url(g["icon"]), "svga_url": url(g["svga"]), "price": g["price"]}
                     for g in S.gifts]}


@api("solrozo/gift/send", "solrozo/activity/gift/send", "solrozo/activity/join/gift/send", "solrozo/gift/submit")
def h_send_gift(ctx):
    u = ctx.need_user()
    a = activity_or_404(ctx.i("activity_id"))
    w = S.work(ctx.i("work_id"))
    g = next((x for x in S.gifts if x["id"] == ctx.i("gift_id")), None)
    n = ctx.i("amount", default=1)
    if not g or n <= 0:
        raise Biz(404, "礼物不存在")
    cost = g["price"] * n
    if u.get("diamonds", 0) < cost:
        raise Biz(1010, "钻石不足")
    u["diamonds"] -= cost
    S.record(u["id"], "diamond", -cost, "送出%s×%d" % (g["name"], n))
    owner = S.user(w["user_id"])
    owner["coins"] = owner.get("coins", 0) + cost
    S.record(owner["id"], "coin", cost, "收到礼物%s×%d" % (g["name"], n))
    join_of(a["id"], w["id"])["gifts"].append({"user_id": u["id"], "gift_id": g["id"], "amount": n, "price": g["price"], "time": now_ms()})
    return {"diamond_amount": u["diamonds"]}


@api("solrozo/activity/vote", "solrozo/activity/join/vote", "solrozo/activity/poll")
def h_vote(ctx):
    u = ctx.need_user()
    a = activity_or_404(ctx.i("activity_id"))
    w = S.work(ctx.i("work_id"))
    if w.get("activity_id") != a["id"]:
        raise Biz(400, "作品未参加该活动")
    j = join_of(a["id"], w["id"])
    today = now_s() // 86400
    if any(v["user_id"] == u["id"] and v["time"] // 86400000 == today for v in j["votes"]):
        raise Biz(1011, "今天已经投过票了")
    j["votes"].append({"user_id": u["id"], "time": now_ms()})
    return {"poll_amount": len(j["votes"])}


@api("solrozo/activity/banner")
def h_activity_banner(ctx):
    live = [activity_view(a, ctx.uid) for a in S.activities.values() if activity_view(a)["state"] == 1]
    return {"list": live, "value": live}


@api("solrozo/activityRule", "solrozo/activity/rule")
def h_activity_rule(ctx):
    a = S.activities.get(ctx.i("activity_id", "type")) or next(iter(S.activities.values()))
    return {"title": a["title"] + "规则", "list": a.get("rules", [])}


@api("solrozo/activity/song/list")
def h_activity_songs(ctx):
    a = S.activities.get(ctx.i("type_id", "typeId", "activity_id", "type", "id"))
    ids = a["song_ids"] if a else list(S.songs)
    return {"list": [song_view(S.songs[i]) for i in ids if i in S.songs]}


@api("solrozo/activityWorksList")
def h_activity_candidates(ctx):
    u = ctx.need_user()
    ws = [w for w in user_works(u["id"], u["id"]) if not w.get("activity_id")]
    return {"list": [{"id": w["id"], "name": w["name"], "user_id": w["user_id"], "logo_path": w.get("logo", ""), "logo_url": url(w.get("logo")),
                      "score_text": "", "upload_time": w["upload_time"]} for w in ws], "count": len(ws)}


@api("solrozo/activityRecommendWorks", "solrozo/activity/join")
def h_activity_enter(ctx):
    w = own_work(ctx, "work_id")
    # The select-work screen sends the work kind as type (1 MV, 2 K歌) and no activity: the running one is meant.
    aid = ctx.opt_i("activity_id")
    a = activity_or_404(aid) if aid else next((x for x in S.activities.values() if activity_view(x)["state"] == 1), None) or activity_or_404(0)
    if activity_view(a)["state"] != 1:
        raise Biz(1012, "活动已结束")
    w["activity_id"] = a["id"]
    return {}


@api("solrozo/activity/work/delete", "solrozo/activity/join/delete")
def h_activity_leave(ctx):
    w = own_work(ctx, "work_id")
    w.pop("activity_id", None)
    return {}


# ---------------------------------------------------------------- front page: face-swap / subtitle tasks, a work's info

JOB_KINDS = ("face_work", "face_scene", "subtitle")


def job_state_code(t):
    return {"queued": 1, "running": 1, "done": 2, "failed": 3}[task_state(t)]


def finish_job(t):
    """On completion a face-swapped or subtitled work exists (once); a face-swapped scene shows under my face materials."""
    if task_state(t) != "done" or t.get("work_id") or t["kind"] == "face_scene":
        return
    inp = t["input"]
    src = S.works.get(inp.get("work_id")) or {}
    key = ensure_output(t, "render/%s/%s.mp4" % (t["kind"], t["id"]))
    wid = S.new_id()
    S.works[wid] = {"id": wid, "user_id": t["user_id"], "name": t.get("title") or src.get("name", "作品"), "logo": src.get("logo") or t.get("logo", ""),
                    "video": key, "md5": hashlib.md5(S.files[key][1]).hexdigest(), "duration": src.get("duration", 10.0),
                    "width": src.get("width", 720), "height": src.get("height", 1280), "shape": src.get("shape", 1),
                    "upload_time": now_ms(), "likes": set(), "collects": set(), "tags": src.get("tags", []),
                    "is_faceswap": t["kind"] != "subtitle", "is_hide": True, "draft_id": t.get("draft_id", 0)}
    t["work_id"] = wid


def ensure_output(t, key):
    if not t.get("output"):
        store_file(key, mp4(json.dumps({"task": t["id"], "input": t["input"]}, sort_keys=True, default=str)), "video/mp4")
        t["output"] = key
    return t["output"]


@api("solrozo/mv/render/face/task/list")
def h_face_tasks(ctx):
    u = ctx.need_user()
    rows = []
    for t in sorted((t for t in S.tasks.values() if t["kind"] in JOB_KINDS and t["user_id"] == u["id"] and not t.get("deleted")),
                    key=lambda t: -t["created"]):
        task_state(t, poll=True)
        finish_job(t)
        code = job_state_code(t)
        rows.append({"draft_id": t.get("draft_id", 0), "logo_url": url(t.get("logo")), "title": t.get("title", ""),
                     "create_time": int(t["created"] * 1000), "state": code, "desc": {1: "制作中", 2: "已完成", 3: "制作失败"}[code],
                     "error_pop_up_text": "制作失败，可重试或删除" if code == 3 else None, "work_id": t.get("work_id"),
                     "type": {"face_work": 1, "subtitle": 2, "face_scene": 3}[t["kind"]], "task_id": t["id"]})
    return {"list": rows}


def own_job(ctx):
    u = ctx.need_user()
    t = S.tasks.get(ctx.s("task_id"))
    if not t or t["user_id"] != u["id"] or t["kind"] not in JOB_KINDS:
        t = next((t for t in S.tasks.values() if t["kind"] in JOB_KINDS and t["user_id"] == u["id"] and t.get("draft_id") == ctx.i("draft_id")), None)
    if not t:
        raise Biz(404, "任务不存在")
    return t


@api("solrozo/mv/render/face/task/retry")
def h_face_task_retry(ctx):
    t = own_job(ctx)
    if task_state(t) != "failed":
        raise Biz(400, "任务未失败")
    t.update(failed=False, polls=0, created=time.time())
    return {}


@api("solrozo/mv/render/face/task/delete")
def h_face_task_delete(ctx):
    own_job(ctx)["deleted"] = True
    return {}


@api("solrozo/obtainScene", "solrozo/work/info", "solrozo/getWorkInfo")
def h_work_info(ctx):
    w = S.work(ctx.i("id", "work_id"))
    if w.get("is_hide") and w["user_id"] != ctx.uid:
        raise Biz(404, "作品不存在")
    return work_item(w, ctx.uid)


# ---------------------------------------------------------------- create: songs, lyrics

def song_or_404(sid):
    s = S.songs.get(sid)
    if not s:
        raise Biz(404, "歌曲不存在")
    return s


@api("solrozo/mv/create/banner")
def h_song_banners(ctx):
    return {"list": [{"type": b.get("banner_type", 1), "url": url(b["image"]), "scheme": command_scheme(b.get("command"))}
                     for b in S.banners if b.get("type") == 10]}


@api("solrozo/audio/recommend", "solrozo/audio/classify/recommend")
def h_song_recommend(ctx):
    songs = sorted(S.songs.values(), key=lambda s: (-s.get("hot", 0), s["id"]))
    part, _ = page(songs, ctx)
    return {"list": [song_view(s) for s in part]}


def song_search(q, artist=""):
    q, artist = q.strip().lower(), (artist or "").strip().lower()
    return [s for s in S.songs.values() if (not q or q in s["name"].lower() or q in s.get("artist", "").lower())
            and (not artist or artist in s.get("artist", "").lower())]


@api("solrozo/audio/search", "solrozo/audio/classify/search")
def h_song_search(ctx):
    part, _ = page(song_search(ctx.s("name", "keywords"), ctx.s("artist")), ctx)
    return {"list": [song_view(s) for s in part]}


@api("solrozo/audio/search/recommend")
def h_song_search_words(ctx):
    songs = sorted(S.songs.values(), key=lambda s: -s.get("hot", 0))
    return {"list": [{"id": s["id"], "content": s["name"], "icon": url(s.get("icon"))} for s in songs]}


@api("solrozo/audio/tags")
def h_song_tags(ctx):
    return {"list": S.song_tags}


@api("solrozo/audio/classify/list")
def h_song_classify(ctx):
    tag = ctx.i("tag_id")
    songs = [s for s in S.songs.values() if tag in s.get("tag_ids", [])]
    part, _ = page(songs, ctx)
    return {"list": [song_view(s) for s in part]}


@api("solrozo/lyric/filter")
def h_lyric_filter(ctx):
    text = ctx.s("lyric")
    lines = [ln for ln in text.replace("\r", "").split("\n") if ln.strip()]
    return {"lyric": "\n".join(ln for ln in lines if not ln.split("]")[-1].strip().startswith(("作词", "作曲", "编曲")))}


@api("solrozo/user/lyric/button")
def h_lyric_button(ctx):
    return {"lyric_button_show": bool(ctx.uid)}


@api("solrozo/aduioGlobal", "solrozo/audioGlobal")
def h_audio_tag(ctx):
    text = ctx.s("lyrics")
    tags = sorted({t for s in S.songs.values() for t in s.get("tags", []) if any(ln["text"] in text for ln in s.get("lyrics", []))})
    return {"song_tag": tags or ["流行"]}


FREE_RECOGNITIONS = 3


@api("solrozo/recognition/freeCount")
def h_recognition_free(ctx):
    u = ctx.need_user()
    return {"recognition_free_count": max(0, FREE_RECOGNITIONS - u.get("recognitions", 0) + u.get("paid_recognitions", 0))}


@api("solrozo/recognition/transfer/diamond")
def h_recognition_price(ctx):
    u = ctx.need_user()
    cost = 10
    return {"text": "本次识别需要消耗%d钻石" % cost, "highlight_text": "%d钻石" % cost, "need_buy_diamond": u.get("diamonds", 0) < cost,
            "price": cost}


@api("solrozo/diamond/transfer")
def h_diamond_transfer(ctx):
    u = ctx.need_user()
    cost = 10
    if u.get("diamonds", 0) < cost:
        raise Biz(1010, "钻石不足")
    u["diamonds"] -= cost
    S.record(u["id"], "diamond", -cost, "歌词识别")
    u["paid_recognitions"] = u.get("paid_recognitions", 0) + 1
    return {}


def lyrics_for_audio(path):
    """The seed song whose audio the path names (uploads of a seed song keep its name), else none."""
    k = key_of(path)
    return next((s for s in S.songs.values() if s["audio"] == k or os.path.basename(s["audio"]).split(".")[0] in k), None)


@api("solrozo/recognition/audio/submit")
def h_recognition_submit(ctx):
    u = ctx.need_user()
    if FREE_RECOGNITIONS - u.get("recognitions", 0) + u.get("paid_recognitions", 0) <= 0:
        raise Biz(1013, "免费识别次数已用完")
    u["recognitions"] = u.get("recognitions", 0) + 1
    t = new_task(ctx, "recognition", {"url": ctx.s("url"), "duration": ctx.i("duration"), "title": ctx.s("title")})
    return {"taskId": t["id"]}


@api("solrozo/recognition/audio/query")
def h_recognition_query(ctx):
    t = find_task(ctx.s("taskId", "task_id"), "recognition")
    if task_state(t, poll=True) != "done":
        return {"lyric": None}
    s = lyrics_for_audio(t["input"]["url"])
    return {"lyric": lrc_text(s) if s else "[00:00.00]%s" % (t["input"].get("title") or "纯音乐，请欣赏")}


# ---------------------------------------------------------------- create: async helpers for the MV editor

def task_query(ctx, kind, done, names=("task_id", "taskId", "id")):
    t = find_task(ctx.s(*names), kind)
    st = task_state(t, poll=True)
    return t, st, (done(t) if st == "done" else None)


STATE_CODE = {"queued": 0, "running": 1, "done": 2, "failed": 3}


@api("solrozo/cover/fill/submit")
def h_fill_submit(ctx):
    photos = ctx.lst("photos")
    if not photos:
        raise Biz(400, "请选择照片")
    return {"task_id": new_task(ctx, "fill", {"photos": photos, "lyrics": ctx.lst("lyrics"), "ms": ctx.i("song_duration_ms")})["id"]}


@api("solrozo/cover/fill/query")
def h_fill_query(ctx):
    t, st, _ = task_query(ctx, "fill", lambda t: None)
    lines = max(len(t["input"]["lyrics"]), 1)
    photos = t["input"]["photos"]
    return {"user_id": t["user_id"] or 0, "state": STATE_CODE[st],
            "success_info": {"photos": [photos[i % len(photos)] for i in range(lines)]} if st == "done" else None, "fail_info": None}


@api("solrozo/cover/recognition/submit")
def h_cover_recognition_submit(ctx):
    return {"task_id": new_task(ctx, "cover_recognition", {"audio_path": ctx.s("audio_path")})["id"]}


@api("solrozo/cover/recognition/query")
def h_cover_recognition_query(ctx):
    t, st, _ = task_query(ctx, "cover_recognition", lambda t: None)
    s = lyrics_for_audio(t["input"]["audio_path"])
    # The recognition service's own codes (MVPreviewPresenter.startRecognition): 3 finished, 4 failed, anything else still running.
    return {"user_id": t["user_id"] or 0, "tencent_task_id": int(t["id"].rsplit("-", 1)[1]), "state": {"done": 3, "failed": 4}.get(st, 1),
            "audio_path": t["input"]["audio_path"],
            "success_info": {"text": "\n".join(ln["text"] for ln in s["lyrics"]) if s else ""} if st == "done" else None, "fail_info": None}


def rewrite_plan(song, call_word, name=None):
    return {"name": name or (song["name"] if song else call_word), "lyrics": [
        {"start_ms": ln["start"], "duration_ms": ln["duration"], "content": (call_word + "，" if i == 0 and call_word else "") + ln["text"],
         "track_no": 1, "start_note_index": i * 4, "end_note_index": i * 4 + 3, "original_content": ln["text"]}
        for i, ln in enumerate(song["lyrics"] if song else [])]}


@api("solrozo/audio/lyric/rewrit/submit/v2", "solrozo/audio/lyric/rewrit/submit")
def h_rewrite_submit(ctx):
    inp = {"draft_id": ctx.i("draft_id"), "call_word": ctx.s("call_word"), "audio_id": ctx.i("audio_id"), "images": ctx.lst("images"),
           "tag_id": ctx.i("tag_id")}
    song_or_404(inp["audio_id"])
    return {"task_id": new_task(ctx, "rewrite", inp)["id"]}


@api("solrozo/audio/lyric/rewrit/query/v2", "solrozo/audio/lyric/rewrit/query")
def h_rewrite_query(ctx):
    t, st, _ = task_query(ctx, "rewrite", lambda t: None)
    steps = [{"delay_ms": 500, "type": 1, "message": "正在理解照片"}, {"delay_ms": 500, "type": 2, "message": "正在改写歌词"}]
    plan = rewrite_plan(S.songs.get(t["input"]["audio_id"]), t["input"]["call_word"]) if st == "done" else None
    # The rewrite service's own codes (RewritePresenter): 3 finished, 4 failed, anything else still running.
    return {"state": {"done": 3, "failed": 4}.get(st, 1), "progress": steps[:1 + min(t["polls"], 1)], "succeed_info": plan, "err_msg": None}


@api("solrozo/audio/lyric/rewrit/state")
def h_rewrite_state(ctx):
    did = ctx.i("draft_id")
    t = next((t for t in sorted(S.tasks.values(), key=lambda t: -t["created"]) if t["kind"] == "rewrite" and t["input"]["draft_id"] == did), None)
    if not t or task_state(t) != "done":
        return {"lyrics": None, "name": ""}
    return rewrite_plan(S.songs.get(t["input"]["audio_id"]), t["input"]["call_word"])


@api("solrozo/audio/lyric/rewrit/call_word/submit")
def h_call_word_submit(ctx):
    return {"task_id": new_task(ctx, "call_word", {"audio_id": ctx.i("audio_id"), "tag_id": ctx.i("tag_id")})["id"]}


@api("solrozo/audio/lyric/rewrit/call_word/query")
def h_call_word_query(ctx):
    t, st, _ = task_query(ctx, "call_word", lambda t: None)
    s = S.songs.get(t["input"]["audio_id"])
    words = (["亲爱的家人", "我的好朋友"] + (["最爱" + tag for tag in s.get("tags", [])] if s else [])) if st == "done" else None
    return {"call_words": words, "err_msg": None}


BANNED = ("违禁", "暴力", "赌博")


@api("solrozo/audio/lyric/check")
def h_lyric_check(ctx):
    text = ctx.s("text")
    bad = [w for w in BANNED if w in text]
    return {"is_pass": not bad and bool(text.strip()), "message": ("包含敏感词：" + "、".join(bad)) if bad else (None if text.strip() else "歌词不能为空")}


@api("solrozo/audio/tags/recommend/submit")
def h_tag_recommend_submit(ctx):
    return {"task_id": new_task(ctx, "tag_recommend", {"images": ctx.lst("images"), "seq": ctx.s("seq")})["id"]}


@api("solrozo/audio/tags/recommend/query")
def h_tag_recommend_query(ctx):
    t, st, _ = task_query(ctx, "tag_recommend", lambda t: None)
    tags = [c for g in S.song_tags for c in g.get("children", [])]
    n = len(t["input"]["images"])
    picked = [tags[i % len(tags)] for i in range(min(n, len(tags)))] if st == "done" and tags else []
    return {"state": STATE_CODE[st], "list": picked, "tags": picked, "songs": [song_view(s) for s in S.songs.values() if
                                                                              set(s.get("tag_ids", [])) & {p["id"] for p in picked}]}


@api("solrozo/cover/voice/list")
def h_voices(ctx):
    return {"list": [{"id": v["id"], "icon": url(v["icon"]), "name": v["name"], "duration": v["duration"], "play_url": url(v["play"]),
                      "singer_id": v["singer_id"], "vip_type": v["vip_type"]} for v in S.voices]}


@api("solrozo/cover/render/song/submit")
def h_render_song_submit(ctx):
    u = ctx.need_user()
    song_or_404(ctx.i("audio_id"))
    v = next((v for v in S.voices if v["singer_id"] == ctx.s("singer_id")), None)
    if not v:
        raise Biz(404, "音色不存在")
    if v["vip_type"] and not is_vip(u):
        raise Biz(1006, "该音色需要开通会员")
    return {"task_id": new_task(ctx, "render_song", {"audio_id": ctx.i("audio_id"), "singer_id": v["singer_id"], "lyrics": ctx.lst("lyrics"),
                                                     "title": ctx.s("title"), "artist": ctx.s("artist")})["id"]}


@api("solrozo/cover/render/line/submit")
def h_render_line_submit(ctx):
    song_or_404(ctx.i("audio_id"))
    return {"task_id": new_task(ctx, "render_line", {"audio_id": ctx.i("audio_id"), "singer_id": ctx.s("singer_id"), "tracks": ctx.lst("tracks")})["id"]}


def sung_audio(t):
    key = "render/song/%s.wav" % t["id"]
    if key not in S.files:
        store_file(key, wav(1.5, 300 + sum(map(ord, t["input"].get("singer_id", ""))) % 300), "audio/wav")
        store_file(key[:-4] + ".krc", lrc_text(S.songs[t["input"]["audio_id"]]).encode(), "text/plain; charset=utf-8")
    return {"audio_path": key, "audio_url": url(key), "krc_path": key[:-4] + ".krc", "krc_url": url(key[:-4] + ".krc")}


@api("solrozo/cover/render/song/query")
def h_render_song_query(ctx):
    t, st, info = task_query(ctx, ("render_song", "render_line"), sung_audio)
    out = {"id": t["id"], "audio_id": t["input"]["audio_id"], "state": STATE_CODE[st], "success_info": info, "fail_info": None, "recording": None}
    if t["kind"] == "render_line":
        out["tracks"] = [dict(tr, audio_path=info["audio_path"], audio_url=info["audio_url"]) if info else tr for tr in t["input"]["tracks"]]
    return out


@api("solrozo/cover/render/line/query")
def h_render_line_query(ctx):
    return h_render_song_query(ctx)


@api("solrozo/mv/create/audio/storyboard/info")
def h_storyboard(ctx):
    s = S.songs.get(ctx.opt_i("song_id") or 0)
    fill = ctx.i("fill_duration")
    lines = [{"content": ln["text"], "duration": ln["duration"], "start": ln["start"]} for ln in (s["lyrics"] if s else [])]
    faces = [f for f in S.faces.values() if f["user_id"] == ctx.uid and f["state"] == 2]
    fem = next((f for f in faces if f["gender"] == 1), None)
    male = next((f for f in faces if f["gender"] == 0), None)
    half = fill // 2
    return {"lyrics_list": lines, "female_face_duration": half if fem else 0, "female_face_id": fem["id"] if fem else 0,
            "male_face_duration": half if male else 0, "male_face_id": male["id"] if male else 0, "fill_duration": fill,
            "multi_face_duration": 0}


def scene_file(s):
    v = scene_view(s)
    v.pop("_owner", None)
    return dict(v, type="video", compress_path=s["path"], scene={"id": s["id"], "logo_path": s["logo"], "path": s["path"],
                                                                  "compress_path": s["path"], "md5": s["md5"], "user_id": s.get("user_id"),
                                                                  "is_face": s.get("face_type", -1) >= 0, "face_type": s.get("face_type", -1)})


def pick_scenes(shape, n, seed_text="", face=False):
    pool = [s for s in S.scenes.values() if not s.get("deleted") and not s.get("user_id") and (face or s.get("face_type", -1) < 0)]
    pool = [s for s in pool if s.get("shape", 1) == shape] or pool
    pool.sort(key=lambda s: (hashlib.md5((seed_text + str(s["id"])).encode()).hexdigest()))
    return [pool[i % len(pool)] for i in range(n)] if pool else []


def autofill(lines, shape, face=False):
    segs = []
    for i, ln in enumerate(lines or [{"content": "", "duration": 5000, "start": 0}]):
        text = ln.get("content", "") if isinstance(ln, dict) else str(ln)
        d = (ln.get("duration", 5000) if isinstance(ln, dict) else 5000) / 1000.0
        sc = pick_scenes(shape, 1, text + str(i), face)
        segs.append({"scenes": [scene_file(s) for s in sc], "score": 80.0 + len(text) % 20, "duration": d})
    return {"segments": segs}


@api("solrozo/mv/create/autofill/all")
def h_autofill_all(ctx):
    return autofill(ctx.lst("lyrics_list"), ctx.i("shape", default=1))


@api("solrozo/mv/create/autofill/line")
def h_autofill_line(ctx):
    text = ctx.s("content", "text", "lyric")
    n = max(1, ctx.i("limit", "count", default=6))
    return {"list": [scene_file(s) for s in pick_scenes(ctx.i("shape", default=1), n, text)]}


@api("solrozo/mv/create/autofill/all/commit", "solrozo/mv/create/autofill/all/face/commit")
def h_autofill_commit(ctx):
    kind = "autofill_face" if "face" in ctx.path else "autofill"
    return {"task_id": new_task(ctx, kind, {"lyrics_list": ctx.lst("lyrics_list"), "shape": ctx.i("shape", default=1)})["id"]}


@api("solrozo/mv/create/autofill/all/query", "solrozo/mv/create/autofill/all/face/query")
def h_autofill_query(ctx):
    t, st, res = task_query(ctx, ("autofill", "autofill_face"),
                            lambda t: autofill(t["input"]["lyrics_list"], t["input"]["shape"], t["kind"] == "autofill_face"))
    return {"state": STATE_CODE[st], "result": res}


@api("solrozo/mv/create/lyrics_score")
def h_lyrics_score(ctx):
    scenes = ctx.lst("scene_list")
    lines = ctx.lst("lyrics_list")
    known = [s for s in scenes if isinstance(s, dict) and (s.get("id") in S.scenes or s.get("user_scene"))]
    score = 60.0 + 40.0 * len(known) / max(len(scenes), 1) if scenes else 0.0
    return {"score": round(score - (0 if lines else 10), 1)}


FREE_WORKS_PER_DAY = 5


@api("solrozo/mv/create/total_score")
def h_total_score(ctx):
    segs = [s for s in ctx.lst("lyrics_list") if isinstance(s, dict)]
    avg = sum(float(s.get("score", 0)) for s in segs) / len(segs) if segs else 0.0
    low = min(range(len(segs)), key=lambda i: float(segs[i].get("score", 0))) if segs else -1
    u = S.users.get(ctx.uid, {})
    # Creating is the step the daily limit stops: members create freely, others a few works a day (code 301 carries the tip).
    today = time.strftime("%Y%m%d")
    made = sum(1 for w in S.works.values() if w["user_id"] == ctx.uid and time.strftime("%Y%m%d", time.localtime(w.get("upload_time", 0) / 1000)) == today)
    if u and not is_vip(u) and not is_vip(u, "svip") and made >= u.get("free_works", FREE_WORKS_PER_DAY):
        raise Biz(301, "今日免费生成次数已用完", {"isShowTip": "true", "responseMsg": "今日免费生成次数已用完，开通会员可继续生成"})
    rank = "S" if avg >= 90 else "A" if avg >= 80 else "B" if avg >= 60 else "C"
    defs = [{"type": 0, "desc": "标清", "title": "540P", "amount": None, "need_vip": False},
            {"type": 1, "desc": "高清", "title": "720P", "amount": None, "need_vip": False},
            {"type": 2, "desc": "超清", "title": "1080P", "amount": 10, "need_vip": True}]
    return {"score": round(avg, 1), "rank": rank, "incompleted_index": next((i for i, s in enumerate(segs) if float(s.get("score", 0)) <= 0), -1),
            "prompt_type": 1 if avg < 60 else 2 if min(float(s.get("score", 0)) for s in segs) < 80 else 3, "min_score_index": low, "score_icon": url("seed/icon/score_%s.png" % rank),
            "score_text": "%s级" % rank, "hint_text": "作品很棒！" if avg >= 60 else "还有画面没有填满哦", "hint_color": "#FF5543",
            "definition_list": defs, "is_vip": is_vip(u) if u else False}


@api("solrozo/sing/denoise/push")
def h_denoise_push(ctx):
    path = ctx.s("path")
    if not path:
        raise Biz(400, "缺少录音")
    t = new_task(ctx, "denoise", {"path": path, "offset": ctx.i("offset"), "earphone": ctx.b("haveEarphone")})
    return {"id": t["id"], "offset": ctx.i("offset")}


@api("solrozo/sing/denoise/query")
def h_denoise_query(ctx):
    t = find_task(ctx.s("id", "task_id"), "denoise")
    st = task_state(t, poll=True)
    if st != "done":
        return {"status": 100 if st == "queued" else 101, "list": None}
    src = key_of(t["input"]["path"])
    noise = "render/denoise/%s_noise.wav" % t["id"]
    denoise = "render/denoise/%s_voice.wav" % t["id"]
    if noise not in S.files:
        data = (file_for(src) or ("audio/wav", wav(1.0)))[1]
        store_file(denoise, data, "audio/wav")
        store_file(noise, wav(1.0, 60), "audio/wav")
    return {"status": 201, "list": {"noise_url": url(noise), "noise_path": noise, "denoise_url": url(denoise), "denoise_path": denoise,
                                    "noiseVolumeRatio": 0.2, "denoiseVolumeRatio": 1.0, "accompaniment_volume": 0.8, "voice_volume": 1.0,
                                    "voice_align": t["input"]["offset"]}}


@api("yinhua/getComboRendererTemplatesV2")
def h_templates(ctx):
    u = S.users.get(ctx.uid, {})
    kinds = [int(x) for x in ctx.lst("renderer_type") if str(x).lstrip("-").isdigit()]
    ttype = ctx.opt_i("template_type")
    out = []
    for t in S.templates.values():
        if (kinds and t["renderer_type"] not in kinds) or (ttype and t["type"] != ttype):
            continue
        # Template files and resources are CDN keys: the app downloads them through its CDN host (UrlResolver.getCdnUrl).
        sub = {"id": t["id"] * 10 + 1, "template_name": t["name"], "template_h": t["files"]["h"], "template_v": t["files"]["v"],
               "template_s": t["files"]["s"], "update_time": t["update_time"], "renderer_type": t["renderer_type"],
               "resource": [{"resource_path": r, "localPath": ""} for r in t.get("resources", [])], "is_vip": t["is_vip"]}
        # A group may hold further variants (seed "variants": [{"name", "files"}]), listed after the first.
        subs = [sub] + [dict(sub, id=t["id"] * 10 + 2 + i, template_name=v["name"], template_h=v["files"]["h"],
                             template_v=v["files"]["v"], template_s=v["files"]["s"]) for i, v in enumerate(t.get("variants", []))]
        out.append({"id": t["id"], "template_image": url(t["image"]), "template_name": t["name"], "is_obtain": not t["is_vip"] or is_vip(u) if u else not t["is_vip"],
                    "desc": t.get("desc", ""), "is_vip": t["is_vip"], "renderer_type": t["renderer_type"], "param_number": 0,
                    "photo_size": t.get("photo_size", 720), "subTemplates": subs})
    return {"template": out}


@api("solrozo/getRendererFontsAndStyle")
def h_fonts(ctx):
    f = S.fonts
    return {"family": [{"previewPic": url(x["preview"]), "templatePath": url(x["path"]), "resource": [{"resource_path": url(x["path"]), "localPath": ""}]}
                       for x in f.get("family", [])],
            "style": [{"previewPic": url(x["preview"]), "text": x["text"], "border": x["border"]} for x in f.get("style", [])],
            "text": [{"color": c} for c in f.get("text", [])], "border": [{"color": c} for c in f.get("border", [])]}


@api("solrozo/course/list")
def h_courses(ctx):
    t = ctx.opt_i("type")
    vids = [dict(v, type=c["type"]) for c in S.courses for v in c["videos"] if t is None or c["type"] == t]
    return {"category": [{"type": c["type"], "name": c["name"]} for c in S.courses],
            "list": [{"id": v["id"], "title": v["title"], "type": v["type"], "duration": v["duration"], "video_path": v["video"],
                      "video_url": url(v["video"]), "logo_url": url(v["logo"]), "logo_path": v["logo"], "shape": v.get("shape", 1)} for v in vids]}


# ---------------------------------------------------------------- create: drafts, uploads of draft files, publishing, server render

@api("solrozo/pushDraft")
def h_push_draft(ctx):
    u = ctx.need_user()
    did = S.new_id()
    d = {"id": did, "user_id": u["id"], "config_path": key_of(ctx.s("config_path")), "draft_type": ctx.i("draft_type"),
         "same_id": ctx.opt_i("same_id"), "subject_id": ctx.opt_i("subject_id"), "duration": ctx.f("duration"), "uuid": ctx.s("uuid"),
         "draft_title": ctx.s("draft_title", "title"), "draft_logo": key_of(ctx.s("draft_logo", "logo")), "source": ctx.i("source"),
         "song_id": ctx.opt_i("song_id"), "song_start": ctx.opt_i("song_start"), "song_duration": ctx.opt_i("song_duration"),
         "edit_work_id": ctx.opt_i("edit_work_id"), "is_album": ctx.b("is_album"), "create_time": now_ms(), "update_time": now_ms(),
         "scenes": [], "audios": []}
    S.drafts[did] = d
    return {"draft_id": did, "create_time": d["create_time"]}


def own_draft(ctx, name="draft_id"):
    u = ctx.need_user()
    d = S.drafts.get(ctx.i(name))
    if not d or d["user_id"] != u["id"]:
        raise Biz(404, "草稿不存在")
    return d


@api("solrozo/draft/updateBeforeCreateWorks")
def h_update_draft(ctx):
    d = own_draft(ctx)
    for k in ("config_path", "draft_logo"):
        if ctx.get(k) is not None:
            d[k] = key_of(ctx.s(k))
    for k in ("draft_type", "same_id", "subject_id", "source", "song_id", "song_start", "song_duration", "edit_work_id"):
        if ctx.get(k) is not None:
            d[k] = ctx.opt_i(k)
    if ctx.get("duration") is not None:
        d["duration"] = ctx.f("duration")
    d["update_time"] = now_ms()
    return {}


def remember_upload(ftype, md5_, **paths):
    rec = S.uploads.setdefault((ftype, md5_), {"id": S.new_id()})
    rec.update({k: v for k, v in paths.items() if v})
    return rec


@api("solrozo/pushScene")
def h_push_scene(ctx):
    d = own_draft(ctx)
    path = key_of(ctx.s("path"))
    rec = remember_upload(1, ctx.s("photo_md5", "md5"), path=path, logo_path=key_of(ctx.s("logo_path")),
                          photo_path=path if ctx.i("type") == 2 else None)
    d["scenes"].append({"id": rec["id"], "path": path, "type": ctx.i("type"), "duration": ctx.f("duration"), "width": ctx.i("width"),
                        "height": ctx.i("height"), "scene_id": ctx.opt_i("scene_id")})
    return {"id": rec["id"]}


@api("solrozo/pushAudio")
def h_push_audio(ctx):
    d = own_draft(ctx)
    path = key_of(ctx.s("path"))
    remember_upload(2, ctx.s("audio_md5", "md5"), path=path)
    d["audios"].append({"path": path, "duration": ctx.f("audio_duration")})
    return {}


@api("solrozo/queryFile")
def h_query_file(ctx):
    rec = S.uploads.get((ctx.i("type", default=1), ctx.s("md5")))
    if not rec or not file_for(rec.get("path", "")):
        raise Biz(404, "文件不存在")
    return {"path": rec.get("path"), "logo_path": rec.get("logo_path"), "photo_path": rec.get("photo_path"), "id": rec["id"]}


@api("solrozo/pushScene/debug")
def h_push_scene_debug(ctx):
    S.events.append({"path": ctx.path, "user_id": ctx.uid, "params": ctx.p, "time": now_ms()})
    return {}


@api("solrozo/pushWork")
def h_push_work(ctx):
    u = ctx.need_user()
    d = S.drafts.get(ctx.i("draft_id"))
    path = key_of(ctx.s("scene_path"))
    if not path or not file_for(path):
        raise Biz(400, "视频未上传")
    if d and d["user_id"] != u["id"]:
        raise Biz(404, "草稿不存在")
    old = next((w for w in S.works.values() if d and w.get("draft_id") == d["id"] and not w.get("deleted")), None)
    wid = old["id"] if old else S.new_id()
    w = old or {"id": wid, "user_id": u["id"], "likes": set(), "collects": set(), "upload_time": now_ms()}
    w.update({"name": ctx.s("name") or (d or {}).get("draft_title") or "我的作品", "logo": key_of(ctx.s("logo_path")), "video": path,
              "md5": ctx.s("scene_md5"), "duration": ctx.f("duration"), "width": ctx.i("width"), "height": ctx.i("height"),
              "shape": 1 if ctx.i("height") >= ctx.i("width") else 2, "location": ctx.s("location_id") or None,
              "scene_text": ctx.s("scene_text") or None, "is_hide": ctx.b("is_hide"), "draft_id": d["id"] if d else 0,
              "song_id": (d or {}).get("song_id") or 0, "is_album": bool((d or {}).get("is_album")), "update_time": now_ms(),
              "scenes": [s["scene_id"] for s in (d or {}).get("scenes", []) if s.get("scene_id")], "score": ctx.f("score")})
    if ctx.opt_i("activity_id"):
        w["activity_id"] = ctx.i("activity_id")
    w["face_scenes"] = [f["scene_id"] for f in ctx.lst("face_scenes") if isinstance(f, dict) and f.get("scene_id")]
    S.works[wid] = w
    flowers = 0 if old else 5
    u["flowers"] = u.get("flowers", 0) + flowers
    if flowers:
        S.record(u["id"], "flower", flowers, "发布作品奖励")
        if 1 not in u.setdefault("medals", []):
            u["medals"].append(1)
    earn_exp(ctx, u["id"], 10, "发布成功")
    return {"work_id": wid, "update_time": w["update_time"], "flower_number": flowers}


@api("solrozo/sing/push")
def h_sing_push(ctx):
    d = own_draft(ctx)
    vid = S.new_id()
    d.setdefault("sing", []).append({"id": vid, "path": key_of(ctx.s("path")), "offset": ctx.f("offset")})
    return {"video_id": vid}


@api("solrozo/mv/render/commit")
def h_render_commit(ctx):
    d = own_draft(ctx)
    u = S.users[d["user_id"]]
    definition = ctx.i("definition_type")
    if definition >= 2 and not is_vip(u):
        raise Biz(1006, "超清需要开通会员")
    t = new_task(ctx, "render", {"draft_id": d["id"], "definition": definition, "shape": ctx.i("shape", default=1), "sing": ctx.b("sing"),
                                 "scenes": [s["path"] for s in d["scenes"]], "config": d["config_path"]}, draft_id=d["id"])
    d["render_task"] = t["id"]
    return {"task_id": t["id"]}


def render_success(t):
    size = {0: (540, 960), 1: (720, 1280), 2: (1080, 1920)}.get(t["input"]["definition"], (720, 1280))
    w, h = size if t["input"]["shape"] != 2 else size[::-1]
    key = ensure_output(t, "render/work/%s.mp4" % t["id"])
    d = S.drafts.get(t["input"]["draft_id"], {})
    logo = d.get("draft_logo") or ""
    if not logo:
        logo = "render/work/%s.png" % t["id"]
        store_file(logo, png(16, 16, (40, 120, 200)), "image/png")
    return {"url": url(key), "scene_path": key, "scene_md5": hashlib.md5(S.files[key][1]).hexdigest(), "duration": float(d.get("duration") or 10.0),
            "width": w, "height": h, "size": len(S.files[key][1]), "logo_path": logo, "tips": "", "auto_play": True, "face_describe": None}


@api("solrozo/mv/render/progress")
def h_render_progress(ctx):
    d = own_draft(ctx)
    t = S.tasks.get(d.get("render_task") or "")
    if not t:
        raise Biz(404, "没有进行中的渲染")
    st = task_state(t, poll=True)
    if st == "failed":
        return {"progress": 0.0, "status": 501, "success_info": None, "fail_info": {"video_path": "", "describe": "渲染失败"}}
    return {"progress": task_progress(t), "status": STATE_CODE[st], "success_info": render_success(t) if st == "done" else None,
            "fail_info": None}


@api("solrozo/mv/render/cancel", "solrozo/mv/render/progress/cancel")
def h_render_cancel(ctx):
    d = own_draft(ctx)
    t = S.tasks.get(d.pop("render_task", "") or "")
    if t:
        t["failed"] = True
    return {}


@api("solrozo/equally")
def h_equally(ctx):
    w = S.work(ctx.i("id"))
    return copy_draft_info(ctx, w, ctx.b("edit"))


def copy_draft_info(ctx, w, edit):
    u = ctx.need_user()
    if edit and w["user_id"] != u["id"]:
        raise Biz(403, "只能编辑自己的作品")
    src = S.drafts.get(w.get("draft_id"), {})
    did = S.new_id()
    d = dict(src, id=did, user_id=u["id"], create_time=now_ms(), update_time=now_ms(), scenes=list(src.get("scenes", [])),
             audios=list(src.get("audios", [])), edit_work_id=w["id"] if edit else None, same_id=w["id"])
    d.setdefault("config_path", ""), d.setdefault("draft_type", 1)
    S.drafts[did] = d
    return {"id": did, "user_id": u["id"], "config_path": url(d.get("config_path")) or "", "create_time": d["create_time"],
            "draft_up_time": d["update_time"], "status": 0, "work_id": w["id"], "draft_type": d.get("draft_type") or 1,
            "draft_title": w["name"], "same_id": w["id"], "draft_logo": w.get("logo", ""), "duration": float(w.get("duration", 10)),
            "uuid": d.get("uuid") or "draft-%d" % did, "user_name": u["name"], "userScene": any(s.get("path") for s in d["scenes"]),
            "publicScene": bool(w.get("scenes")), "subject_id": d.get("subject_id"), "allow_sing": True, "equally": 1}


@api("solrozo/draft/byWork", "solrozo/work/draft", "solrozo/draft/getByWork", "solrozo/work/copy")
def h_draft_by_work(ctx):
    return copy_draft_info(ctx, S.work(ctx.i("work_id", "id")), ctx.b("edit"))


# ---------------------------------------------------------------- create: materials (scenes)

def scene_page(ctx, scenes, style="seq"):
    part, seq = page(scenes, ctx, default_limit=50)
    return {"list": [scene_item(s, ctx.uid) for s in part], "count": len(scenes), "last_id": part[-1]["id"] if part else 0,
            "seq": int(seq) if style == "int" else seq, "amount": len(scenes)}


def public_scenes(shape=None, face=False):
    out = [s for s in S.scenes.values() if not s.get("deleted") and not s.get("user_id") and (s.get("face_type", -1) >= 0) == face]
    return [s for s in out if not shape or s.get("shape", 1) == shape] or ([] if shape else out)


def match(s, q):
    q = q.strip().lower()
    return not q or q in s.get("name", "").lower() or any(q in t.lower() for t in s.get("tags", []))


@api("solrozo/scene/category/tags")
def h_scene_category_tags(ctx):
    return {"normal": [{"id": c["id"], "name": c["name"], "child": [{"tag": t["tag"], "type": t["type"],
                                                                      "param": {"face_type": t["face_type"]} if "face_type" in t else None}
                                                                     for t in c["tags"]]} for c in S.scene_categories]}


@api("solrozo/scene/search")
def h_scene_search(ctx):
    q = ctx.s("keywords")
    return scene_page(ctx, [s for s in public_scenes(ctx.opt_i("shape")) if match(s, q)], "int")


@api("solrozo/scene/search/selected")
def h_scene_selected(ctx):
    q = ctx.s("keywords")
    return scene_page(ctx, [s for s in public_scenes(ctx.opt_i("shape")) if s.get("selected") and match(s, q)], "int")


@api("solrozo/scene/face/list")
def h_scene_face(ctx):
    kinds = [int(x) for x in ctx.lst("face_type")]
    ss = [s for s in public_scenes(ctx.opt_i("shape"), face=True) if not kinds or s["face_type"] in kinds]
    after, limit = ctx.i("last_id"), ctx.i("limit", default=50) or 50
    part = [s for s in sorted(ss, key=lambda s: s["id"]) if s["id"] > after][:limit]
    return {"list": [scene_item(s, ctx.uid) for s in part], "count": len(ss), "last_id": part[-1]["id"] if part else after, "seq": 0}


@api("solrozo/search/tag/recommend")
def h_tag_recommend(ctx):
    text = ctx.s("text").lower()
    tags = sorted({t for s in S.scenes.values() for t in s.get("tags", []) if not text or text in t.lower() or t.lower() in text}
                  | {t for t in ctx.lst("song_tag")})
    items = [{"id": i + 1, "content": t, "icon": None} for i, t in enumerate(tags)]
    return {"recommend": items, "hot": items[:5], "list": items}


def collected(uid):
    return sorted((s for s in S.scenes.values() if uid in s["collectors"] and not s.get("deleted")), key=lambda s: s["id"])


@api("solrozo/scene/mine/collected")
def h_my_collected(ctx):
    return scene_page(ctx, collected(ctx.need_user()["id"]))


@api("solrozo/scene/search/collected")
def h_search_collected(ctx):
    q = ctx.s("keywords")
    return scene_page(ctx, [s for s in collected(ctx.need_user()["id"]) if match(s, q)], "int")


@api("solrozo/scene/mine", "solrozo/scene/my", "solrozo/user/scene/list", "solrozo/myScene")
def h_my_scenes(ctx):
    u = ctx.need_user()
    ss = [s for s in user_scenes(u["id"]) if s.get("face_type", -1) < 0 or ctx.i("type") == 1]
    out = scene_page(ctx, sorted(ss, key=lambda s: -s.get("upload_time", 0)))
    return out


@api("solrozo/scene/mine/face", "solrozo/scene/my/face", "solrozo/user/face/scene/list", "solrozo/myFaceScene")
def h_my_face_scenes(ctx):
    u = ctx.need_user()
    ts = [t for t in S.tasks.values() if t["kind"] == "face_scene" and t["user_id"] == u["id"] and not t.get("deleted")]
    rows = []
    for t in sorted(ts, key=lambda t: -t["created"]):
        s = S.scenes.get(t["input"]["scene_id"])
        if s and task_state(t) == "done":
            key = ensure_output(t, "render/face_scene/%s.mp4" % t["id"])
            v = scene_view(s, u["id"])
            v.pop("_owner")
            v.update(path=key, cdn_play_url=url(key), original_play_url=url(key), user_id=u["id"],
                     female_face_id=t["input"].get("female_face_id"), male_face_id=t["input"].get("male_face_id"))
            rows.append({"scene": v, "user": user_brief(u)})
    part, seq = page(rows, ctx)
    return {"list": part, "seq": seq, "count": len(rows)}


@api("solrozo/scene/upload/verify")
def h_scene_verify(ctx):
    md5_ = ctx.s("md5")
    return {"exists": any(s.get("md5") == md5_ and not s.get("deleted") for s in S.scenes.values())}


@api("solrozo/scene/upload/post")
def h_scene_upload(ctx):
    u = ctx.need_user()
    path = key_of(ctx.s("path"))
    if not file_for(path):
        raise Biz(400, "素材未上传")
    if any(s.get("md5") == ctx.s("md5") and not s.get("deleted") for s in S.scenes.values()):
        raise Biz(1014, "素材已存在")
    sid = S.new_id()
    S.scenes[sid] = {"id": sid, "user_id": u["id"], "name": "", "path": path, "logo": key_of(ctx.s("logo_path")), "md5": ctx.s("md5"),
                     "duration": ctx.f("duration"), "width": ctx.i("width"), "height": ctx.i("height"), "size": ctx.i("size"),
                     "shape": 1 if ctx.i("height") >= ctx.i("width") else 2, "tags": [str(t) for t in ctx.lst("tags")],
                     "upload_time": now_ms(), "collectors": set()}
    return {"id": sid}


@api("solrozo/scene/delete", "solrozo/scene/user/delete", "solrozo/material/delete")
def h_scene_delete(ctx):
    u = ctx.need_user()
    s = scene_or_404(ctx.i("id", "scene_id"))
    if s.get("user_id") != u["id"]:
        t = next((t for t in S.tasks.values() if t["kind"] == "face_scene" and t["user_id"] == u["id"] and t["input"]["scene_id"] == s["id"]), None)
        if not t:
            raise Biz(403, "只能删除自己的素材")
        t["deleted"] = True
        return {}
    s["deleted"] = True
    return {}


# ---------------------------------------------------------------- create: faces and face swap

@api("solrozo/scene/category/info/list")
def h_face_categories(ctx):
    return {"categories": [{"id": c["id"], "name": c["name"], "count": len([s for s in S.scenes.values() if s.get("category") == c["id"]]),
                            "seq": i, "top": i == 0} for i, c in enumerate(S.scene_categories) if c.get("face")]}


@api("solrozo/scene/category/list")
def h_face_materials(ctx):
    cid = ctx.i("category_id")
    ss = [s for s in public_scenes(None, face=True) if not cid or s.get("category") == cid]
    return scene_page(ctx, ss, "int")


def face_view(f):
    return {"create_time": f["create_time"], "gender": f["gender"], "icon": url(f["icon"]), "id": f["id"], "state": face_state(f),
            "update_time": f.get("update_time", f["create_time"]), "user_id": f["user_id"]}


def face_state(f):
    """0 checking, 2 ready (seed faces are ready at once; new ones after a few polls or seconds)."""
    t = S.tasks.get(f.get("task") or "")
    return f["state"] if not t else (2 if task_state(t) == "done" else 0)


@api("solrozo/mv/create/face/list")
def h_faces(ctx):
    u = ctx.need_user()
    return {"faces": [face_view(f) for f in sorted(S.faces.values(), key=lambda f: -f["create_time"]) if f["user_id"] == u["id"] and not f.get("deleted")]}


@api("solrozo/mv/create/face/create")
def h_face_create(ctx):
    u = ctx.need_user()
    image, icon = key_of(ctx.s("image")), key_of(ctx.s("icon"))
    if not file_for(image):
        raise Biz(400, "照片未上传")
    fid = S.new_id()
    t = new_task(ctx, "face_check", {"image": image})
    S.faces[fid] = {"id": fid, "user_id": u["id"], "image": image, "icon": icon or image, "gender": int(hashlib.md5(image.encode()).hexdigest(), 16) % 2,
                    "state": 0, "create_time": now_ms(), "task": t["id"]}
    return {"id": fid}


@api("solrozo/mv/create/face/get/state")
def h_face_state(ctx):
    f = S.faces.get(ctx.i("id"))
    if not f or f.get("deleted"):
        raise Biz(404, "形象不存在")
    if f.get("task"):
        task_state(S.tasks[f["task"]], poll=True)
    return {"id": f["id"], "state": face_state(f)}


@api("solrozo/mv/create/face/delete")
def h_face_delete(ctx):
    u = ctx.need_user()
    f = S.faces.get(ctx.i("id"))
    if not f or f["user_id"] != u["id"]:
        raise Biz(404, "形象不存在")
    f["deleted"] = True
    return {}


FACE_PRICE = 20


def pay_info(u, price):
    vip = is_vip(u)
    return {"title": "AI换脸", "desc": "会员免费" if vip else "需消耗%d钻石" % price, "pay_diamond": 0 if vip else price,
            "is_buy": vip or u.get("diamonds", 0) >= price, "is_buy_diamond": not vip and u.get("diamonds", 0) < price,
            "use_amount": u.get("face_swaps", 0), "is_buy_vip": not vip, "is_buy_svip": not is_vip(u, "svip"),
            "submit_button_text": "立即制作"}


def charge_face(u):
    if is_vip(u):
        return
    if u.get("diamonds", 0) < FACE_PRICE:
        raise Biz(1010, "钻石不足")
    u["diamonds"] -= FACE_PRICE
    S.record(u["id"], "diamond", -FACE_PRICE, "AI换脸")


def need_face(ctx, u):
    ids = [x for x in (ctx.opt_i("female_face_id"), ctx.opt_i("male_face_id")) if x]
    if not ids:
        raise Biz(400, "请选择形象")
    for i in ids:
        f = S.faces.get(i)
        if not f or f["user_id"] != u["id"] or f.get("deleted") or face_state(f) != 2:
            raise Biz(1015, "形象未就绪")


@api("solrozo/mv/create/face/scene/verify")
def h_face_scene_verify(ctx):
    u = ctx.need_user()
    scene_or_404(ctx.i("scene_id"))
    return {"is_svip": is_vip(u, "svip"), "is_vip": is_vip(u), "residue_amount": max(0, 3 - u.get("face_swaps", 0)), "pay": pay_info(u, FACE_PRICE)}


@api("solrozo/mv/render/face/scene/commit")
def h_face_scene_commit(ctx):
    u = ctx.need_user()
    s = scene_or_404(ctx.i("scene_id"))
    need_face(ctx, u)
    charge_face(u)
    u["face_swaps"] = u.get("face_swaps", 0) + 1
    t = new_task(ctx, "face_scene", {"scene_id": s["id"], "female_face_id": ctx.opt_i("female_face_id"), "male_face_id": ctx.opt_i("male_face_id")},
                 title=s.get("name", "换脸素材"), logo=s.get("logo"))
    return {"task_id": t["id"]}


@api("solrozo/work/face/list", "solrozo/work/subtitle/list")
def h_face_works(ctx):
    u = ctx.need_user()
    ws = [w for w in user_works(u["id"], u["id"]) if w.get("video")]
    part, _ = page(ws, ctx)
    return {"list": [dict(work_view(w, u["id"]), is_top=bool(w.get("on_top")), score=int(w.get("score", 0))) for w in part]}


def face_scenes_of(w):
    return [S.scenes[i] for i in w.get("face_scenes") or w.get("scenes", []) if i in S.scenes and S.scenes[i].get("face_type", -1) >= 0] or \
           [s for s in public_scenes(None, face=True)][:2]


@api("solrozo/mv/create/face/work/info")
def h_face_work_info(ctx):
    u = ctx.need_user()
    w = S.work(ctx.i("work_id"))
    scenes = face_scenes_of(w)
    total = sum(s.get("duration", 5) for s in scenes)
    return {"scenes": [{"scene_id": s["id"], "duration": float(s.get("duration", 5)), "logo_url": url(s.get("logo")), "logo_path": s.get("logo"),
                        "face_type": s["face_type"]}
                       for s in scenes], "give_duration": 10, "free_duration": 10 if is_vip(u) else 0, "price": FACE_PRICE,
            "is_vip": is_vip(u), "is_svip": is_vip(u, "svip"), "scene_total": len(scenes), "scene_duration": float(total),
            "pop_up": None if total <= 60 else {"title": "时长超出", "desc": "换脸片段总时长不能超过60秒"}, "pay": pay_info(u, FACE_PRICE)}


@api("solrozo/mv/render/face/commit")
def h_face_work_commit(ctx):
    u = ctx.need_user()
    w = S.work(ctx.i("work_id"))
    need_face(ctx, u)
    charge_face(u)
    did = S.new_id()
    t = new_task(ctx, "face_work", {"work_id": w["id"], "female_face_id": ctx.opt_i("female_face_id"), "male_face_id": ctx.opt_i("male_face_id")},
                 title=w["name"], logo=w.get("logo"), draft_id=did)
    return {"task_id": t["id"], "draft_id": did}


# ---------------------------------------------------------------- create: subtitles

@api("solrozo/work/subtitle/check")
def h_subtitle_check(ctx):
    w = S.work(ctx.i("work_id"))
    return {"disabled_title_template": not w.get("name"), "disabled_lyric_template": not w.get("song_id"), "title": w["name"],
            "shape": w.get("shape", 1)}


@api("solrozo/template/subtitle/list")
def h_subtitle_templates(ctx):
    u = S.users.get(ctx.uid, {})
    t = ctx.opt_i("type")
    items = [x for x in S.subtitles if t is None or x["type"] == t]
    part, _ = page(items, ctx)
    return {"list": [{"id": x["id"], "style": x["style"], "vip_type": x["vip_type"], "logo_url": url(x["logo"]), "demo_url": url(x["demo"]),
                      "version": x["version"], "is_open_vip": bool(u) and is_vip(u), "is_open_svip": bool(u) and is_vip(u, "svip")} for x in part]}


def subtitle_cost(ctx, u):
    ids = [x for x in (ctx.opt_i("title_template_id"), ctx.opt_i("lyric_template_id")) if x]
    tpls = [x for x in S.subtitles if x["id"] in ids]
    if len(tpls) != len(ids) or not ids:
        raise Biz(404, "字幕模板不存在")
    need_vip = any(x["vip_type"] for x in tpls)
    return need_vip, 0 if is_vip(u) else 5 * len(tpls)


@api("solrozo/mv/render/subtitle/verify")
def h_subtitle_verify(ctx):
    u = ctx.need_user()
    S.work(ctx.i("work_id"))
    need_vip, price = subtitle_cost(ctx, u)
    return {"is_buy_vip": need_vip and not is_vip(u), "is_buy_svip": False, "is_buy_diamond": u.get("diamonds", 0) < price, "pay_diamond": price}


@api("solrozo/mv/render/subtitle/commit")
def h_subtitle_commit(ctx):
    u = ctx.need_user()
    w = S.work(ctx.i("work_id"))
    need_vip, price = subtitle_cost(ctx, u)
    if need_vip and not is_vip(u):
        raise Biz(1006, "该字幕需要开通会员")
    if u.get("diamonds", 0) < price:
        raise Biz(1010, "钻石不足")
    if price:
        u["diamonds"] -= price
        S.record(u["id"], "diamond", -price, "字幕特效")
    did = S.new_id()
    new_task(ctx, "subtitle", {"work_id": w["id"], "title_template_id": ctx.opt_i("title_template_id"),
                               "lyric_template_id": ctx.opt_i("lyric_template_id")}, title=w["name"], logo=w.get("logo"), draft_id=did)
    return {"draft_id": did}


# ---------------------------------------------------------------- house ads and rewards

def ad_view(a):
    return {"id": a["id"], "ad_id": a["id"], "title": a["title"], "image": url(a["image"]), "image_url": url(a["image"]), "url": url(a["image"]),
            "scheme": a.get("scheme", ""), "position": a["position"], "type": 1,
            "web_url": url(a.get("web_url")), "video_url": url(a.get("video_url")) or None}


@api("advertiser/internal/get")
def h_ad_get(ctx):
    pos = ctx.i("position", default=0)
    return {"list": [ad_view(a) for a in S.ads if not pos or a["position"] == pos]}


@api("advertiser/internal/event/click")
def h_ad_click(ctx):
    S.ad_clicks.append({"id": ctx.i("id", "ad_id"), "position": ctx.i("position"), "user_id": ctx.uid, "time": now_ms()})
    return {}


REWARD_DAILY = 5


def reward_left(uid):
    today = now_s() // 86400
    return REWARD_DAILY - len([t for t in S.ad_awards.get(uid, []) if t // 86400 == today])


@api("advertiser/internal/award/callback")
def h_ad_award(ctx):
    u = ctx.need_user()
    if reward_left(u["id"]) <= 0:
        raise Biz(1016, "今日奖励次数已用完")
    S.ad_awards.setdefault(u["id"], []).append(now_s())
    n = 2
    u["flowers"] = u.get("flowers", 0) + n
    S.record(u["id"], "flower", n, "看视频奖励")
    return {"residue_amount": reward_left(u["id"]), "reward_flower_amount": n}


@api("advertiser/internal/reward/info", "advertiser/internal/award/info", "solrozo/reward/info", "solrozo/incentive/info")
def h_reward_info(ctx):
    u = ctx.need_user()
    return {"residue_amount": reward_left(u["id"]), "reward_flower_amount": 2}


# ---------------------------------------------------------------- uploads and files

def upload_token(key, scope_type=1):
    policy = {"scope": key, "deadline": now_s() + 3600, "upload_url": BASE + "/upload", "type": scope_type}
    enc = base64.urlsafe_b64encode(json.dumps(policy).encode()).decode()
    sig = hashlib.sha1((S.seed.get("upload_secret", "local") + enc).encode()).hexdigest()[:16]
    return "local:%s:%s" % (sig, enc)


def check_upload_token(token, key):
    """True when token is one this server issued (Qiniu form) for key, or a live COS session token."""
    token = (token or "").strip()
    if token.lower().startswith("uptoken "):
        token = token[8:].strip()
    if token in S.cos_sessions:
        return S.cos_sessions[token] > now_s()
    parts = token.split(":")
    if len(parts) != 3 or parts[0] != "local":
        return False
    sig = hashlib.sha1((S.seed.get("upload_secret", "local") + parts[2]).encode()).hexdigest()[:16]
    if sig != parts[1]:
        return False
    try:
        policy = json.loads(base64.urlsafe_b64decode(parts[2] + "=" * (-len(parts[2]) % 4)))
    except ValueError:
        return False
    scope = policy.get("scope", "")
    return policy.get("deadline", 0) > now_s() and (not scope or scope == key or (scope.endswith("/") and key.startswith(scope)))


def store_file(key, data, ctype=None):
    key = key.lstrip("/")
    ctype = ctype if ctype and ctype not in ("application/octet-stream", "application/x-www-form-urlencoded") else \
        (mimetypes.guess_type(key)[0] or ctype or "application/octet-stream")
    S.files[key] = (ctype, data)
    return {"key": key, "hash": hashlib.md5(data).hexdigest(), "url": url(key), "size": len(data)}


@api("user/getqiniuKey")
def h_qiniu_key(ctx):
    ctx.need_user()
    return {"token": upload_token(ctx.s("key"), ctx.i("type", default=1))}


@api("user/getCosKey")
def h_cos_key(ctx):
    ctx.need_user()
    tok, sid = "cos-" + os.urandom(12).hex(), "local-id-%d-%s" % (ctx.uid, os.urandom(4).hex())
    start = now_s()
    S.cos_sessions[tok] = start + 1800
    S.cos_ids[sid] = tok
    return {"credentials": {"sessionToken": tok, "tmpSecretId": sid, "tmpSecretKey": os.urandom(8).hex()},
            "startTime": start, "expiredTime": start + 1800}


def file_for(key):
    key = urllib.parse.unquote(key.lstrip("/"))
    if key in S.files:
        return S.files[key]
    if key in S.seed_keys or key.startswith(("agreement/", "activity/", "share/")):
        S.files[key] = generate_file(key)
        return S.files[key]
    return None


def collect_seed_keys(obj, out):
    if isinstance(obj, dict):
        for v in obj.values():
            collect_seed_keys(v, out)
    elif isinstance(obj, list):
        for v in obj:
            collect_seed_keys(v, out)
    elif isinstance(obj, str) and "/" in obj and "." in obj.rsplit("/", 1)[-1] and not obj.startswith("http"):
        out.add(obj)


# ---------------------------------------------------------------- control endpoints (tests only)

def control(method, name, q, body):
    if name == "maintenance":
        on = body.get("on", True)
        S.maintenance = (body.get("message") or "服务器维护中，请稍后再试") if on else None
        return {"on": bool(S.maintenance), "message": S.maintenance}
    if name == "sms":
        phone = q.get("phone") or body.get("phone")
        if phone not in S.sms:
            raise Biz(404, "no code issued for this phone")
        return {"phone": phone, "code": S.sms[phone]}
    if name == "pay":
        return pay_order(int(body.get("order_id") or q.get("order_id") or 0))
    if name == "version":
        S.app_version.update({k: body[k] for k in ("versioncode", "versionname", "url", "message", "coerce") if k in body})
        return S.app_version
    if name == "login":
        uid = body.get("user_id")
        if uid is None and body.get("phone"):
            uid = next((u["id"] for u in S.users.values() if u.get("phone") == body["phone"]), None)
        if uid not in S.users:
            raise Biz(404, "no such user")
        return {"user_id": uid, "token": S.issue_token(uid)}
    if name == "tasks":
        S.task_polls = int(body.get("polls", S.task_polls))
        S.task_seconds = float(body.get("seconds", S.task_seconds))
        return {"polls": S.task_polls, "seconds": S.task_seconds}
    if name == "state":
        what = q.get("name") or body.get("name")
        table = getattr(S, what, None) if what else None
        if what and table is not None and not callable(table):
            return json.loads(json.dumps(table, default=lambda o: sorted(o) if isinstance(o, set) else str(o)))
        return {k: len(v) for k, v in vars(S).items() if isinstance(v, (dict, list, set))}
    if name == "user":
        uid = int(q.get("id") or body.get("id") or 0)
        u = S.user(uid)
        for k in ("flowers", "diamonds", "coins", "exp", "vip_expire", "svip_expire", "free_works"):
            if k in body:
                u[k] = body[k]
        return json.loads(json.dumps(u, default=sorted))
    if name == "reset":
        reset_state()
        return {"ok": True}
    raise Biz(404, "no such control: " + name)


def reset_state():
    global S
    with open(ARGS.seed, encoding="utf-8") as fh:
        S = State(json.load(fh))
    S.cos_sessions, S.cos_ids = {}, {}
    S.seed_keys = set()
    collect_seed_keys(S.seed, S.seed_keys)


# ---------------------------------------------------------------- HTTP

def parse_body(ctype, raw):
    """(params, files) from a request body: JSON, form or multipart; raw bytes are left to the caller."""
    ctype = ctype or ""
    if not raw:
        return {}, {}
    if "json" in ctype or raw[:1] in (b"{", b"["):
        try:
            v = json.loads(raw.decode("utf-8"))
            return (v if isinstance(v, dict) else {"value": v}), {}
        except ValueError:
            pass
    if "x-www-form-urlencoded" in ctype:
        return {k: v[-1] for k, v in urllib.parse.parse_qs(raw.decode("utf-8"), keep_blank_values=True).items()}, {}
    if "multipart/form-data" in ctype:
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
        fields, files = {}, {}
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            data = part.get_payload(decode=True) or b""
            if part.get_filename() is not None or part.get_content_type() not in ("text/plain",):
                files[name] = (part.get_filename(), part.get_content_type(), data)
            else:
                fields[name] = data.decode("utf-8", "replace")
        return fields, files
    return {}, {}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "LocalStandIn/1.0"

    def log_message(self, fmt, *a):
        pass

    def send(self, status, body, ctype="application/json; charset=utf-8", reason=None, extra=None):
        self.send_response(status, reason)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def send_json(self, status, obj, **kw):
        self.send(status, json.dumps(obj, ensure_ascii=False).encode("utf-8"), **kw)

    def do_GET(self):
        self.handle_any()

    do_POST = do_PUT = do_DELETE = do_PATCH = do_HEAD = do_GET

    def handle_any(self):
        LAST_REQUEST[0] = time.time()
        parsed = urllib.parse.urlsplit(self.path)
        path = "/".join(p for p in urllib.parse.unquote(parsed.path).split("/") if p)
        if path.startswith("appapi/"):
            path = path[7:]
        query = {k: (v if len(v) > 1 else None if v[0] == "null" else v[0])
                 for k, v in urllib.parse.parse_qs(parsed.query, keep_blank_values=True).items()}
        raw = self.read_body()
        ctype = self.headers.get("Content-Type", "")
        status = 200
        try:
            with LOCK:
                if path.startswith("__control/"):
                    body, _ = parse_body(ctype, raw)
                    out = control(self.command, path[10:], query, body)
                    return self.send_json(200, {"header": {"code": 200, "message": "ok"}, "data": out})
                if path == "song.html":  # a music site's share page, asked for through an HTTP proxy set to this server
                    return self.send(200, kugou_page(query.get("id")), "text/html; charset=utf-8")
                if path.startswith("files/") or (self.command in ("GET", "HEAD") and path not in ROUTES
                                                 and not any(path.startswith(p) for p, _ in PREFIXES) and file_for(path)):
                    return self.serve_file(path[6:] if path.startswith("files/") else path)
                if path == "upload" or path.startswith("upload/"):
                    return self.receive_upload(path[7:], ctype, raw, query)
                if S.maintenance:
                    status = 503
                    return self.send_json(503, {"header": {"code": 503, "message": S.maintenance}},
                                          reason=urllib.parse.quote(S.maintenance))
                fn, tail = ROUTES.get(path), ""
                if fn is None:
                    for pre, f in sorted(PREFIXES, key=lambda x: -len(x[0])):
                        if path.startswith(pre):
                            fn, tail = f, path[len(pre):]
                            break
                if fn is None:
                    status = 404
                    return self.send_json(404, {"header": {"code": 404, "message": "no such path: " + path}})
                body, files = parse_body(ctype, raw)
                params = dict(query)
                params.update(body)
                ctx = Ctx(self.command, path, tail, params, files, self.headers, raw)
                try:
                    data = fn(ctx)
                    env = {"header": {"code": 200, "message": "ok"}, "data": {} if data is None else data}
                except Biz as e:
                    env = {"header": {"code": e.code, "message": e.message}, "data": e.data}
                    status = e.code
                if ctx.meta:
                    env["meta"] = {"exp": ctx.meta.get("exp"), "show_popup": ctx.meta.get("show_popup")}
                return self.send_json(200, env)
        except Exception as e:  # a fault here is the stand-in's own; report it as a server error
            import traceback
            log(traceback.format_exc())
            status = 500
            self.send_json(500, {"header": {"code": 500, "message": repr(e)}})
        finally:
            log("%s /%s %s -> %s" % (self.command, path, json.dumps(query, ensure_ascii=False) if query else "", status)
                + (" body=" + raw[:300].decode("utf-8", "replace") if raw and not path.startswith("upload") else ""))

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            out = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return out
                out += self.rfile.read(size)
                self.rfile.readline()
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n else b""

    def serve_file(self, key):
        f = file_for(key)
        if not f:
            return self.send_json(404, {"error": "no such file"})
        ctype, data = f
        rng = self.headers.get("Range", "")
        if rng.startswith("bytes="):
            a, _, b = rng[6:].partition("-")
            start = int(a or 0)
            end = min(int(b) if b else len(data) - 1, len(data) - 1)
            if start >= len(data):
                return self.send(416, b"", ctype, extra={"Content-Range": "bytes */%d" % len(data)})
            return self.send(206, data[start:end + 1], ctype, extra={"Content-Range": "bytes %d-%d/%d" % (start, end, len(data)),
                                                                      "Accept-Ranges": "bytes"})
        self.send(200, data, ctype, extra={"Accept-Ranges": "bytes"})

    def receive_upload(self, key, ctype, raw, query):
        if self.command == "POST" and "multipart/form-data" in ctype:
            fields, files = parse_body(ctype, raw)
            key = fields.get("key") or key
            token = fields.get("token") or self.headers.get("Authorization", "")
            f = files.get("file") or next(iter(files.values()), None)
            data, fctype = (f[2], f[1]) if f else (raw, None)
        elif self.command in ("PUT", "POST"):
            token = (self.headers.get("x-cos-security-token") or self.headers.get("Authorization")
                     or query.get("token") or "")
            sid = next((p.split("=", 1)[-1] for p in token.replace("&", " ").split() if "local-id-" in p), None)
            if sid:
                token = S.cos_ids.get(sid, "")
            data, fctype = raw, ctype
        else:
            return self.send_json(405, {"error": "PUT or POST the bytes"})
        key = urllib.parse.unquote(key or "")
        if not key:
            return self.send_json(400, {"error": "no key"})
        if not check_upload_token(token, key):
            return self.send_json(401, {"error": "bad upload token"})
        out = store_file(key, data, fctype)
        log("UPLOAD %s (%d bytes)" % (key, len(data)))
        self.send_json(200, out, extra={"ETag": '"%s"' % out["hash"]})


def watch_stdin(server):
    try:
        while sys.stdin.buffer.read(4096):
            pass
    except (OSError, ValueError):
        pass
    log("stdin closed, stopping")
    server.shutdown()


def watch_idle(server, idle):
    while True:
        time.sleep(1)
        if time.time() - LAST_REQUEST[0] > idle:
            log("idle for %ss, stopping" % idle)
            server.shutdown()
            return


def main():
    global ARGS, BASE
    ap = argparse.ArgumentParser(description="Local stand-in for the app's server")
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    ap.add_argument("--idle", type=float, default=600)
    ARGS = ap.parse_args()
    reset_state()
    server = ThreadingHTTPServer(("127.0.0.1", ARGS.port), Handler)
    server.daemon_threads = True
    BASE = "http://127.0.0.1:%d" % server.server_address[1]
    threading.Thread(target=write_logs, daemon=True).start()
    threading.Thread(target=watch_stdin, args=(server,), daemon=True).start()
    threading.Thread(target=watch_idle, args=(server, ARGS.idle), daemon=True).start()
    print("LISTENING %d" % server.server_address[1], flush=True)
    log("serving %d paths at %s" % (len(ROUTES) + len(PREFIXES), BASE))
    server.serve_forever()
    server.server_close()
    for _ in range(20):
        if LOG.empty():
            break
        time.sleep(0.05)
    sys.stdout.flush()
    os._exit(0)  # the stdin watcher may still be blocked in a read; leave without waiting for it


if __name__ == "__main__":
    main()
