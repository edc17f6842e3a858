#!/usr/bin/env python3
"""Stand-in for the app's show-ticket server, which can't be had here.

Serves the calls of http://app.service.example/mobile/... and the images and update file of
http://img.service.example/<path> on 127.0.0.1 port 80, answering from a JSON data file
(stubs/data.json, or the one named as the first argument). The app reaches it through the
hosts file stubs/hosts given to its JVM as -Djdk.net.hosts.file.
"""
import json, struct, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, unquote_plus, urlsplit

DATA = json.loads(Path(sys.argv[1] if len(sys.argv) > 1 else Path(__file__).with_name('data.json')).read_text('utf-8'))
PORT = int(sys.argv[2]) if len(sys.argv) > 2 else 80
feedback = []
lock = threading.Lock()


def answer(results, **first):
    # ShowIndexLoader reads the total from the body's first characters, so the first member
    # ("totalCount", ten letters) comes first and nothing is spaced.
    return json.dumps([dict(first, results=results)], separators=(',', ':'))


def shows_of(q):
    city, kind = q.get('cityID', ''), q.get('showTypeID', '')
    site = q.get('siteID', '')
    name = unquote_plus(q.get('showName', ''))  # sent encoded twice
    start, end = q.get('startTime', ''), q.get('endTime', '')
    found = []
    for s in DATA['shows']:
        days = [t['showTime'][:10] for t in s['times']]
        if city and str(s['cityId']) != city or kind and str(s['showTypeID']) != kind:
            continue
        if site not in ('', '0') and str(s['siteId']) != site or name not in s['showName']:
            continue
        if (start or end) and not any((not start or start <= d) and (not end or d <= end) for d in days):
            continue
        found.append(s)
    return found


def site(s):
    return next(v for v in DATA['venues'] if v['siteId'] == s['siteId'])


def show(q, key='showID'):
    return next((s for s in DATA['shows'] if s['showID'] == q.get(key)), None)


def show_list(q):
    found = shows_of(q)
    count, index = int(q.get('pageCount', 10)), int(q.get('pageIndex', 1))
    page = found[(index - 1) * count:index * count]
    return answer([{'showName': s['showName'], 'siteName': site(s)['siteName'], 'showID': s['showID'],
                    'showTime': s['times'][0]['showTime'][:10] + ' 至 ' + s['times'][-1]['showTime'][:10]}
                   for s in page], totalCount=str(len(found)))


def tiers(q):
    s = show(q)
    if s is None or q.get('showTime') not in [t['showTime'] for t in s['times']]:
        return []
    return s['tiers']


def lowest(s):
    return min(int(float(a['price'])) for t in s['tiers'] for a in t['agencies'])


def price_levels(q):
    return answer([{'setLevel': t['setLevel'], 'standardLevel': t['standardLevel'], 'remark': t['remark'],
                    'standardPrice': t['standardPrice'], 'pageURL': 'getAgencyList.do',
                    'priceCount': len(t['agencies']),
                    'minPrice': min(int(float(a['price'])) for a in t['agencies'])} for t in tiers(q)])


def agencies(q):
    level = next((t for t in tiers(q) if t['standardLevel'] == q.get('standard')), None)
    named = {a['agencyID']: a for a in DATA['agencies']}
    return answer([{'agencyID': a['agencyID'], 'agencyName': named[a['agencyID']]['agencyName'],
                    'agencyTel': named[a['agencyID']]['agencyTel'], 'serviceTime': named[a['agencyID']]['serviceTime'],
                    'agencyPrice': a['price'], 'standardPrice': str(level['standardPrice'])}
                   for a in (level['agencies'] if level else [])])


def venues(q):
    city, kind = q.get('cityID', ''), q.get('showTypeID', '')
    used = {s['siteId'] for s in DATA['shows'] if not kind or str(s['showTypeID']) == kind}
    return answer([{'siteName': v['siteName'], 'siteId': v['siteId']} for v in DATA['venues']
                   if str(v['cityId']) == city and v['siteId'] in used])


def comment(q):
    title, content = unquote_plus(q.get('title', '')), unquote_plus(q.get('content', ''))
    if not content:
        return answer([{'returnStr': ''}])
    with lock:
        feedback.append({'title': title, 'content': content})
        return answer([{'returnStr': '已收到第%d条意见' % len(feedback)}])


CALLS = {
    'getMobileAppInfo.do': lambda q: answer([DATA['app']]),
    'getMobileShowIndex.do': lambda q: answer([{'img_big_path': s['showID'] + '/big.png', 'showName': s['showName'],
                                                'img_small_path': s['showID'] + '/small.png', 'showID': s['showID']}
                                               for s in DATA['shows'] if s.get('poster')][:int(q.get('pageCount', 100))]),
    'getShowTypeCountByCityID.do': lambda q: answer([{'count': len(shows_of({'cityID': q.get('cityID', ''), 'showTypeID': str(k)}))}
                                                     for k in range(1, 10)]),
    'showList.do': show_list,
    'getShowTimeList.do': lambda q: answer([{'date': t['date'], 'showTime': t['showTime'], 'minPrice': lowest(show(q))}
                                            for t in (show(q) or {'times': []})['times']]),
    'showdetail.do': lambda q: answer([{'imgPath': s['showID'] + '/big.png', 'introduction': s['introduction'],
                                        'showID': s['showID'], 'showName': s['showName'], 'siteMapCoord': site(s)['coord'],
                                        'siteName': site(s)['siteName']} for s in [show(q)] if s]),
    'getPriceLevel.do': price_levels,
    'getAgencyList.do': agencies,
    'getSiteListByCityList.do': venues,
    'getCityList.do': lambda q: answer([{'cityName': c['cityName'], 'cityId': c['cityId']} for c in DATA['cities']]),
    'addUserComment.do': comment,
}


def placeholder(name):
    """A solid-colour PNG, its colour taken from the show id in the path."""
    rgb = bytes(64 + b % 160 for b in zlib.crc32(name.split('/')[0].encode()).to_bytes(4, 'big')[:3])
    w, h = (320, 200) if 'big' in name else (80, 100)
    rows = b''.join(b'\0' + rgb * w for _ in range(h))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        host = self.headers.get('Host', '').split(':')[0]
        path = url.path.lstrip('/')
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if host.startswith('img.') and path == DATA['app']['updatePath']:
            self.send(200, 'application/octet-stream', DATA['updateFile'].encode())
        elif host.startswith('img.') and path.endswith('.png') and show({'id': path.split('/')[0]}, 'id'):
            self.send(200, 'image/png', placeholder(path))
        elif path.startswith('mobile/') and path[7:] in CALLS:
            self.send(200, 'application/json;charset=utf-8', CALLS[path[7:]](q).encode())
        else:
            self.send(404, 'text/plain', b'not found')

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stderr.write('stub: ' + fmt % args + '\n')


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
