package com.selrelor.gritsafe.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.model.ItemType;
import com.selrelor.gritsafe.template.TemplateSeeder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Date;

/** The wallet container: the record format round trip, and null for a wrong password or header. */
@RunWith(RobolectricTestRunner.class)
public class ContainerFileTest {

    private File save(DataSet wallet, String password) throws Exception {
        File file = File.createTempFile("wallet", ".gsw");
        ContainerFile.writeContainer(new FileOutputStream(file), password, ContainerFile.toBytes(wallet));
        return file;
    }

    private DataSet wallet() {
        DataSet wallet = new DataSet();
        new TemplateSeeder().addDefaultTemplates(wallet);
        wallet.setTimestamp(new Date(1700000000000L));
        Card card = wallet.getFavorites().newCard("Bank Ä");
        card.addItem(new CardItem(ItemType.T_Password, "PIN", "47 11 €"));
        card.addTag(wallet.getTagByName("Finance"));
        return wallet;
    }

    @Test
    public void recordsReadBackAsWritten() throws Exception {
        DataSet wallet = wallet();
        DataSet read = ContainerFile.readContainer(new FileInputStream(save(wallet, "pw 1")), "pw 1");
        assertEquals(wallet, read);
        assertEquals(9, read.getCards().getCards().size());
        assertEquals(1, read.getVersion());
    }

    @Test
    public void wrongPasswordOrHeaderGivesNull() throws Exception {
        File file = save(wallet(), "pw 1");
        assertNull(ContainerFile.readContainer(new FileInputStream(file), "pw 2"));
        try (RandomAccessFile raw = new RandomAccessFile(file, "rw")) {
            raw.write('X');
        }
        assertNull(ContainerFile.readContainer(new FileInputStream(file), "pw 1"));
    }
}
