#!/usr/bin/env python3
"""Points the class files given at AndroidX instead of the old support library, as Jetifier does
in a Gradle build: the names in their constant pools are rewritten, nothing else changes."""
import struct
import sys

NAMES = {
    b"android/support/v7/app/AppCompatActivity": b"androidx/appcompat/app/AppCompatActivity",
    b"android/support/v7/app/ActionBar": b"androidx/appcompat/app/ActionBar",
    b"android/support/v7/view/ContextThemeWrapper": b"androidx/appcompat/view/ContextThemeWrapper",
    b"android/support/annotation/RequiresApi": b"androidx/annotation/RequiresApi",
}
# Constant pool entry sizes after the tag, for the tags other than Utf8 (1).
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(path):
    data = open(path, "rb").read()
    count = struct.unpack(">H", data[8:10])[0]
    out = [data[:10]]
    at, index = 10, 1
    while index < count:
        tag = data[at]
        if tag == 1:
            length = struct.unpack(">H", data[at + 1:at + 3])[0]
            text = data[at + 3:at + 3 + length]
            for old, new in NAMES.items():
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            at += 3 + length
        else:
            out.append(data[at:at + 1 + SIZES[tag]])
            at += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[at:])
    open(path, "wb").write(b"".join(out))


for name in sys.argv[1:]:
    jetify(name)
