package app.category;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the screens that show the catalogue's categories (home and series).
 */
public class BaseActivity extends AppCompatActivity {
}
