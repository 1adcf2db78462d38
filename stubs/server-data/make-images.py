# Stand-in for the app's web service, written from the app's calls: writes its placeholder images,
# one solid colour each, to standin/img/ beside this file. Run: python3 stubs/server-data/make-images.py
import os, struct, zlib

COLOURS = {
    "red": (220, 40, 40), "orange": (245, 140, 30), "yellow": (245, 215, 40), "lime": (160, 220, 50),
    "green": (40, 160, 70), "teal": (30, 140, 140), "cyan": (60, 200, 230), "sky": (130, 180, 240),
    "blue": (40, 80, 210), "navy": (20, 30, 100), "purple": (130, 60, 180), "pink": (240, 130, 180),
    "brown": (130, 80, 40), "gray": (150, 150, 150), "black": (20, 20, 20), "white": (250, 250, 250),
}
SIZE = 100

def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

folder = os.path.join(os.path.dirname(os.path.abspath(__file__)), "standin", "img")
os.makedirs(folder, exist_ok=True)
for name, rgb in COLOURS.items():
    rows = b"".join(b"\0" + bytes(rgb) * SIZE for _ in range(SIZE))
    png = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", SIZE, SIZE, 8, 2, 0, 0, 0))
           + chunk(b"tEXt", b"Comment\0Placeholder of the stand-in for the app's web service (" + name.encode() + b")")
           + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))
    with open(os.path.join(folder, name + ".png"), "wb") as f:
        f.write(png)
