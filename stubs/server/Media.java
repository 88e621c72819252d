/*
 * Part of the stand-in server (see StandInServer): the audio and pictures its data points at, made
 * on request. /media/tone.wav?hz=&ms= is a sine tone (16 kHz, 16-bit mono WAV);
 * /media/image.png?color=rrggbb&size= a square of one colour.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {
    static final int RATE = 16000;

    static void install(StandInServer server) {
        server.open("GET", "/media/tone.wav", request ->
                new StandInServer.Reply("audio/wav", tone(request.intParam("hz", 440), request.intParam("ms", 800))));
        server.open("GET", "/media/image.png", request ->
                new StandInServer.Reply("image/png", square(Integer.parseInt(request.param("color"), 16), request.intParam("size", 64))));
    }

    /** The URL of a tone of that pitch and length. */
    static String tone(StandInServer server, int hz, int ms) {
        return server.url("/media/tone.wav?hz=" + hz + "&ms=" + ms);
    }

    /** The URL of a square of that colour. */
    static String image(StandInServer server, int rgb) {
        return server.url("/media/image.png?color=" + String.format("%06x", rgb));
    }

    static byte[] tone(int hz, int ms) {
        int samples = RATE * ms / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * hz * i / RATE) * 12000));
        }
        return wav.array();
    }

    static byte[] square(int rgb, int size) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                out.write(0);
                for (int x = 0; x < size; x++) {
                    out.write(rgb >> 16);
                    out.write(rgb >> 8);
                    out.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeInt(data.length);
        out.write(type.getBytes());
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
