/*
 * Writes wallets to temporary files with ContainerFile and reads them back. The tests check the
 * round trip and the null results for a wrong password, a spoiled header or a cut-off file. They
 * also check that RecordIo reads whole records from a stream that returns only a few bytes per
 * read. The wallet helper builds one fixed wallet with the default templates, a favorite with
 * non-ASCII text, a long note and a tag, so each test starts from the same data.
 */
package com.selrelor.gritsafe.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.selrelor.gritsafe.model.BitmapData;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.model.ItemType;
import com.selrelor.gritsafe.model.RecordIo;
import com.selrelor.gritsafe.model.RecordType;
import com.selrelor.gritsafe.template.TemplateSeeder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Date;

/**
 * The wallet container: the record format round trip, records split across reads, and null for a
 * wrong password or header or a truncated file.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerFileTest {

    private File save(DataSet wallet, String password) throws Exception {
        File file = File.createTempFile("wallet", ".gsw");
        // The wallet is turned into bytes first with toBytes, and writeContainer then writes those
        // bytes under the password.
        ContainerFile.writeContainer(new FileOutputStream(file), password, ContainerFile.toBytes(wallet));
        return file;
    }

    private DataSet wallet() {
        DataSet wallet = new DataSet();
        new TemplateSeeder().addDefaultTemplates(wallet);
        // A fixed timestamp keeps the wallet the same on every run.
        wallet.setTimestamp(new Date(1700000000000L));
        Card card = wallet.getFavorites().newCard("Bank Ä");
        card.addItem(new CardItem(ItemType.T_Password, "PIN", "47 11 €"));
        // A 40000-character note makes this item far larger than the short ones.
        card.addItem(new CardItem(ItemType.T_Notes, "Notes", "n".repeat(40000)));
        card.addTag(wallet.getTagByName("Finance"));
        return wallet;
    }

    @Test
    public void recordsReadBackAsWritten() throws Exception {
        DataSet wallet = wallet();
        FileInputStream in = new FileInputStream(save(wallet, "pw 1"));
        DataSet read = ContainerFile.readContainer(in, "pw 1");
        // Compared with equals over the whole wallet, so any field lost on the way fails here.
        assertEquals(wallet, read);
        // readContainer must close the stream it was handed; the file channel shows whether it
        // did.
        assertFalse("the file is closed", in.getChannel().isOpen());
        // The default templates put nine cards in the cards deck.
        assertEquals(9, read.getCards().getCards().size());
        assertEquals(1, read.getVersion());
    }

    @Test
    public void wrongPasswordOrHeaderGivesNull() throws Exception {
        File file = save(wallet(), "pw 1");
        assertNull(ContainerFile.readContainer(new FileInputStream(file), "pw 2"));
        try (RandomAccessFile raw = new RandomAccessFile(file, "rw")) {
            // A new RandomAccessFile starts at position 0, so this overwrites the first byte of
            // the header.
            raw.write('X');
        }
        assertNull(ContainerFile.readContainer(new FileInputStream(file), "pw 1"));
    }

    @Test
    public void aTruncatedContainerGivesNull() throws Exception {
        File file = save(wallet(), "pw 1");
        try (RandomAccessFile raw = new RandomAccessFile(file, "rw")) {
            // Cuts the last five bytes off, so the end of the data is missing.
            raw.setLength(raw.length() - 5);
        }
        assertNull(ContainerFile.readContainer(new FileInputStream(file), "pw 1"));
    }

    @Test
    public void recordsSplitAcrossReadsReadWhole() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RecordIo.writeString(out, RecordType.CardName, "Bank account");
        RecordIo.writeBlob(out, RecordType.IconBitmap, new BitmapData(new byte[] {1, 2, 3, 4, 5, 6, 7}));
        RecordIo.writeString(out, RecordType.CardDescription, "Giro");
        // a stream that hands out at most three bytes a read, as sockets and decrypting streams may
        InputStream in = new BufferedInputStream(new ByteArrayInputStream(out.toByteArray())) {
            @Override
            public synchronized int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 3));
            }
        };
        assertEquals("Bank account", RecordIo.readString(in, RecordType.CardName));
        // The seven-byte blob cannot arrive in one read of at most three bytes.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, RecordIo.readBlob(in, RecordType.IconBitmap).getBytes());
        assertEquals("Giro", RecordIo.readString(in, RecordType.CardDescription));
    }
}
